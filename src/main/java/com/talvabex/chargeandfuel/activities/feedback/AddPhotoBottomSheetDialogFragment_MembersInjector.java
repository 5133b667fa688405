/*
 * Dagger members injector for the bottom sheet: it holds a BaseActivity provider and, on each
 * injectMembers call, takes one activity from it and writes it into the fragment's package-visible
 * field.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import com.talvabex.chargeandfuel.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPhotoBottomSheetDialogFragment_MembersInjector implements MembersInjector<AddPhotoBottomSheetDialogFragment> {
  private final Provider<BaseActivity> activityProvider;

  public AddPhotoBottomSheetDialogFragment_MembersInjector(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<AddPhotoBottomSheetDialogFragment> create(Provider<BaseActivity> activityProvider) {
    return new AddPhotoBottomSheetDialogFragment_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(AddPhotoBottomSheetDialogFragment instance) {
    // The provider is queried on every injection; whether the same activity comes back depends on
    // its binding.
    injectActivity(instance, activityProvider.get());
  }

  public static void injectActivity(AddPhotoBottomSheetDialogFragment instance,
      BaseActivity activity) {
    // Direct field assignment, which only works because the field is non-private and in the same
    // package.
    instance.activity = activity;
  }
}
