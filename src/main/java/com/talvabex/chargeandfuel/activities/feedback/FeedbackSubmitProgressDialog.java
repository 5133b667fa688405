/*
 * Shows a non-cancelable progress dialog while a feedback report is sent through
 * AppDataProvider.submitFeedback, then reports the outcome to the hosting activity. newInstance
 * stores every input in the fragment arguments, onCreate fills the provider and activity fields
 * from the feedback component, and createObservable reads the arguments back to build the request.
 * A response with isOk() triggers the feedback screen's success callback, while a failed response
 * or an error shows the general error. Completion or error closes the dialog.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.feedback.di.DaggerFeedbackComponent;
import com.talvabex.chargeandfuel.model.ChargingColumn;
import com.talvabex.chargeandfuel.model.FeedbackCategory;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.widget.RestProgressDialog;

import dagger.DaggerService;

import javax.inject.Inject;

import rx.Observable;

public class FeedbackSubmitProgressDialog extends RestProgressDialog<WsWrapper<Object>> {

    private static final String ARGS_CATEGORY = "CATEGORY";
    private static final String ARGS_SUBCATEGORY = "SUBCATEGORY";
    private static final String ARGS_MESSAGE = "MESSAGE";
    private static final String ARGS_POSITION = "POSITION";
    private static final String ARGS_COLUMN = "COLUMN";
    private static final String ARGS_ATTACHMENT_IMAGE_PATH = "ATTACHMENT_IMAGE_PATH";

    /**
     * Keeping the inputs in the arguments Bundle lets them survive fragment re-creation. Nullable
     * inputs are stored as null and come back as null in createObservable.
     */
    public static FeedbackSubmitProgressDialog newInstance(@NonNull FeedbackCategory category, @Nullable FeedbackCategory subcategory,
                                                           @NonNull String message, @Nullable LatLng position,@Nullable ChargingColumn column, @Nullable String attachmentImagePath) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_CATEGORY, category);
        args.putParcelable(ARGS_SUBCATEGORY, subcategory);
        args.putString(ARGS_MESSAGE, message);
        args.putParcelable(ARGS_POSITION, position);
        args.putParcelable(ARGS_COLUMN, column);
        args.putString(ARGS_ATTACHMENT_IMAGE_PATH, attachmentImagePath);
        FeedbackSubmitProgressDialog dialogFragment = new FeedbackSubmitProgressDialog();
        dialogFragment.setArguments(args);
        // Back presses and outside taps cannot close the dialog, so it stays up until onCompleted
        // or onError dismisses it.
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    @Inject
    AppDataProvider provider;

    @Inject
    BaseActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both injected fields stay null until this runs, so it must follow super.onCreate and
        // come before any use of provider or activity.
        DaggerService.<DaggerFeedbackComponent>from(this.getContext()).inject(this);
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.showGeneralError();
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // once the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        dismissAllowingStateLoss();
    }

    @Override
    public void onNext(WsWrapper<Object> wrapper) {
        // Only a wrapper reporting isOk() counts as success. The success path casts the injected
        // activity, so this dialog expects FeedbackActivity as its host.
        if(wrapper.isOk()) {
            ((FeedbackActivity)activity).onSubmitSuccess();
        } else {
           activity.showGeneralError();
        }
    }

    @Override
    protected Observable<WsWrapper<Object>> createObservable() {
        FeedbackCategory category = getArguments().getParcelable(ARGS_CATEGORY);
        FeedbackCategory subcategory = getArguments().getParcelable(ARGS_SUBCATEGORY);
        String message = getArguments().getString(ARGS_MESSAGE);
        LatLng position = getArguments().getParcelable(ARGS_POSITION);
        ChargingColumn column = getArguments().getParcelable(ARGS_COLUMN);
        String attachmentImagePath = getArguments().getString(ARGS_ATTACHMENT_IMAGE_PATH);
        return provider.submitFeedback(category, subcategory, message, position, column, attachmentImagePath);
    }
}
