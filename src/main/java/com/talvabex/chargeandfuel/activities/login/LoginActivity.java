/*
 * Login screen activity: inflates the login layout, builds its own login injection component from
 * this activity and the application's component, and reports "Login" as its analytics screen name.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.login.di.DaggerLoginComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

public class LoginActivity extends BaseActivity {
	/**
	 * Public key for an intent extra, so other screens can use it when they start this activity.
	 */
	public static final String EXTRA_REFRESH_LOGIN = "EXTRA_REFRESH_LOGIN";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
	}

	@Nullable
	@Override
	public Object createActivityComponent(Object parent) {
		return DaggerLoginComponent.builder()
				.baseActivityModule(new BaseActivityModule(LoginActivity.this))
				.appComponent(MyApplication.instance().component())
				.build();
	}

	@Nullable
	@Override
	public String getAnalyticsScreenName() {
		return "Login";
	}

}
