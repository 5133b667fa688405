/*
 * Builds the feedback screen's dependency graph from an AppComponent and a BaseActivityModule, and
 * uses it to fill injected fields on the feedback activity and three dialog or sheet classes. The
 * Builder requires both inputs before build. initialize keeps the AppComponent and wraps the
 * module's BaseActivity factory in a caching provider. Each inject overload forwards to a private
 * method that pulls app-wide objects from the AppComponent and the activity from that cached
 * provider, then writes them through the matching static MembersInjector methods.
 */
package com.talvabex.chargeandfuel.activities.feedback.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.feedback.AddPhotoBottomSheetDialogFragment;
import com.talvabex.chargeandfuel.activities.feedback.AddPhotoBottomSheetDialogFragment_MembersInjector;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity_MembersInjector;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackDataProgressDialog;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackDataProgressDialog_MembersInjector;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackSubmitProgressDialog;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackSubmitProgressDialog_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private AppComponent appComponent;

  /**
   * This provider is wrapped by DoubleCheck, so every class injected by one component instance
   * receives the same BaseActivity.
   */
  private Provider<BaseActivity> baseActivityProvider;

  private DaggerFeedbackComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Start with a Builder, and call baseActivityModule and appComponent, in either order, before
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck calls the factory at most once and returns the cached result afterwards, which
    // gives the activity scope declared on FeedbackComponent.
    this.baseActivityProvider =
        DoubleCheck.provider(
            BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));
  }

  @Override
  public void inject(FeedbackDataProgressDialog feedbackDataProgressDialog) {
    injectFeedbackDataProgressDialog(feedbackDataProgressDialog);
  }

  @Override
  public void inject(FeedbackSubmitProgressDialog feedbackSubmitProgressDialog) {
    injectFeedbackSubmitProgressDialog(feedbackSubmitProgressDialog);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  @Override
  public void inject(AddPhotoBottomSheetDialogFragment addPhotoBottomSheetDialogFragment) {
    injectAddPhotoBottomSheetDialogFragment(addPhotoBottomSheetDialogFragment);
  }

  private FeedbackDataProgressDialog injectFeedbackDataProgressDialog(
      FeedbackDataProgressDialog instance) {
    // The AppComponent is asked for the data provider on each injection. A null result throws a
    // NullPointerException with the message below instead of leaving the field null.
    FeedbackDataProgressDialog_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.appDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
    FeedbackDataProgressDialog_MembersInjector.injectActivity(
        instance, baseActivityProvider.get());
    return instance;
  }

  private FeedbackSubmitProgressDialog injectFeedbackSubmitProgressDialog(
      FeedbackSubmitProgressDialog instance) {
    FeedbackSubmitProgressDialog_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.appDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
    FeedbackSubmitProgressDialog_MembersInjector.injectActivity(
        instance, baseActivityProvider.get());
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    // FeedbackActivity gets the current-location provider and the data provider from the
    // AppComponent but, unlike the other targets, no BaseActivity.
    FeedbackActivity_MembersInjector.injectCurrentLocationProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.currentLocationProvider(),
            "Cannot return null from a non-@Nullable component method"));
    FeedbackActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.appDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AddPhotoBottomSheetDialogFragment injectAddPhotoBottomSheetDialogFragment(
      AddPhotoBottomSheetDialogFragment instance) {
    // The bottom sheet needs only the shared BaseActivity and no app-wide objects.
    AddPhotoBottomSheetDialogFragment_MembersInjector.injectActivity(
        instance, baseActivityProvider.get());
    return instance;
  }

  public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory. A missing one fails here with an IllegalStateException naming its
     * class, while a null passed to a setter fails earlier in checkNotNull.
     */
    public FeedbackComponent build() {
      if (baseActivityModule == null) {
        throw new IllegalStateException(
            BaseActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackComponent(this);
    }

    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
