/*
 * Loads the feedback categories and passes the outcome to the owning FeedbackActivity.
 * createObservable supplies the request, and the Observer callbacks handle it. A response that
 * passes isOkAndHasResult goes to onCategoriesResult, while a failed response or an error opens
 * the retry dialog. The dialog dismisses itself on completion or error, and cancelling it closes
 * the whole screen.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import android.content.DialogInterface;
import android.os.Bundle;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.feedback.di.DaggerFeedbackComponent;
import com.talvabex.chargeandfuel.model.FeedbackCategory;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.widget.RestProgressDialog;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class FeedbackDataProgressDialog extends RestProgressDialog<WsWrapper<List<FeedbackCategory>>> {

	@Inject BaseActivity activity;
	@Inject AppDataProvider provider;

	static public FeedbackDataProgressDialog newInstance() {
		Bundle args = new Bundle();
		FeedbackDataProgressDialog fragment = new FeedbackDataProgressDialog();
		fragment.setArguments(args);
		// Being cancelable lets the back button reach onCancel, which ends the activity instead of
		// leaving a form without categories.
		fragment.setCancelable(true);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((DaggerFeedbackComponent) DaggerService.from(getContext())).inject(this);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		Timber.e(e);
		((FeedbackActivity) activity).showCategoryErrorDialog();
		// dismissAllowingStateLoss still dismisses when the result arrives after the activity
		// saved its state, where a plain dismiss would throw.
		dismissAllowingStateLoss();
	}

	@Override
	public void onCompleted() {
		super.onCompleted();
		dismissAllowingStateLoss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Without categories the form cannot be filled in, so cancelling the load closes the
		// screen.
		getActivity().finish();
		super.onCancel(dialog);
	}

	@Override
	public void onNext(WsWrapper<List<FeedbackCategory>> feedbackCategories) {
		// An unsuccessful or empty response is treated like an error and offers a retry. Only a
		// valid result reaches the activity.
		if (feedbackCategories.isOkAndHasResult()) {
			((FeedbackActivity) activity).onCategoriesResult(feedbackCategories.data);
		} else {
			Timber.e("Something went wrong while fetching the feedback categories!");
			((FeedbackActivity) activity).showCategoryErrorDialog();
		}
	}

	@Override
	protected Observable<WsWrapper<List<FeedbackCategory>>> createObservable() {
		return provider.feedbackCategories();
	}

}
