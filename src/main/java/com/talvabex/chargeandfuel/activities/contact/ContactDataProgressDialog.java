/*
 * Loading dialog that fetches contact data from AppDataProvider and reports the outcome to
 * ContactActivity. Its superclass subscribes to the stream from createObservable. onNext forwards
 * a good result or asks for the error dialog, and onError logs and asks for it too. Completion or
 * error dismisses the dialog, while cancelling it closes the activity.
 */
package com.talvabex.chargeandfuel.activities.contact;

import android.content.DialogInterface;
import android.os.Bundle;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.contact.di.DaggerContactComponent;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.model.contact.BrandContactData;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.widget.RestProgressDialog;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class ContactDataProgressDialog extends RestProgressDialog<WsWrapper<List<BrandContactData>>>
{
	@Inject AppDataProvider provider;
	/**
	 * This is the activity the component was built for; the casts below hold only when that is a
	 * ContactActivity.
	 */
	@Inject BaseActivity activity;

	public static ContactDataProgressDialog newInstance()
	{
		Bundle args = new Bundle();

		ContactDataProgressDialog dialog = new ContactDataProgressDialog();
		dialog.setArguments(args);
		dialog.setCancelable(true);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DaggerService.<DaggerContactComponent>from(getContext()).inject(this);
	}

	@Override
	protected Observable<WsWrapper<List<BrandContactData>>> createObservable()
	{
		return provider.contactDataCF(null);
	}

	@Override
	public void onError(Throwable e)
	{
		super.onError(e);
		Timber.e(e);
		((ContactActivity) activity).showContactDataErrorDialog();
		// Allowing state loss lets the dismiss run even if the activity has already saved its
		// state.
		dismissAllowingStateLoss();
	}

	@Override
	public void onCompleted()
	{
		super.onCompleted();
		dismissAllowingStateLoss();
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Backing out of the load closes the screen instead of leaving it empty.
		getActivity().finish();
		super.onCancel(dialog);
	}

	@Override
	public void onNext(WsWrapper<List<BrandContactData>> data)
	{
		// A response that fails this check shows the error dialog instead of the data.
		if(data.isOkAndHasResult())
		{
			((ContactActivity)activity).onContactDataResult(data.data);
		}else
		{
			((ContactActivity) activity).showContactDataErrorDialog();
		}
	}
}
