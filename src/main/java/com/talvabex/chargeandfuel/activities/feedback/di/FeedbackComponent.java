/*
 * Declares which feedback classes can receive fields from this activity-scoped graph, which
 * combines BaseActivityModule with the objects exposed by AppComponent.
 */
package com.talvabex.chargeandfuel.activities.feedback.di;

import com.talvabex.chargeandfuel.activities.feedback.AddPhotoBottomSheetDialogFragment;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackDataProgressDialog;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackSubmitProgressDialog;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

/**
 * The component providing dependency resolution for the feedback screen and its dialogs.
 */
@ActivityScope
@Component(
        modules = BaseActivityModule.class,
        dependencies = AppComponent.class
)
public interface FeedbackComponent {

    void inject(FeedbackDataProgressDialog feedbackDataProgressDialog);

    void inject(FeedbackSubmitProgressDialog feedbackSubmitProgressDialog);

    void inject(FeedbackActivity feedbackActivity);

    void inject(AddPhotoBottomSheetDialogFragment addPhotoBottomSheetDialogFragment);
}
