/*
 * Activity-scoped Dagger component combining BaseActivityModule with the application's
 * AppComponent; it injects ContactActivity and ContactDataProgressDialog.
 */
package com.talvabex.chargeandfuel.activities.contact.di;

import com.talvabex.chargeandfuel.activities.contact.ContactActivity;
import com.talvabex.chargeandfuel.activities.contact.ContactDataProgressDialog;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

@ActivityScope
@Component(modules = BaseActivityModule.class, dependencies = AppComponent.class)
public interface ContactComponent
{

	/**
	 * Called from ContactActivity.onCreate right after super.onCreate.
	 */
	void inject(ContactActivity target);

	void inject(ContactDataProgressDialog target);
}
