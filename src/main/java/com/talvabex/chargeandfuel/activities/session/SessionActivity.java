/*
 * Hosts the charging-session screen. onCreate injects the presenter and data provider from the
 * component that DaggerService finds for this activity, inflates the layout, then asks the data
 * provider to register a push token. createMortarComponent builds the screen's component from the
 * application component, and createActivityComponent derives the activity component from it.
 * onStart and onStop tell the presenter to resume or pause status polling while the activity is
 * visible.
 */
package com.talvabex.chargeandfuel.activities.session;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.session.di.DaggerSessionMortarComponent;
import com.talvabex.chargeandfuel.activities.session.di.SessionComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.DaggerService;

import javax.inject.Inject;

public class SessionActivity extends BaseActivity {

    /**
     * Intent extra keys read by the presenter's initFromActivity: a parcelable
     * ChargingTransaction, and a string transaction id that falls back to the last active session
     * id when empty.
     */
    public static final String EXTRA_CHARGING_TRANSACTION = "EXTRA_CHARGING_TRANSACTION";
    public static final String EXTRA_TRANSACTION_ID = "EXTRA_TRANSACTION_ID";

    @Inject
    SessionScreenPresenter presenter;

    @Inject
    AppDataProvider appDataProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the appDataProvider call below, since both fields are null until
        // injected.
        DaggerService.<SessionComponent>from(this).inject(this);

        setContentView(R.layout.session_activity);

        appDataProvider.tryRegisterPushTokenIfAny();
    }

    @Nullable
    @Override
    public Object createActivityComponent(final Object parentComponent) {
        return ((DaggerSessionMortarComponent) parentComponent).provide(new BaseActivityModule(this));
    }

    @Nullable
    @Override
    public Object createMortarComponent() {
        return DaggerSessionMortarComponent.builder()
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.resumeRunningState();
    }

    @Override
    protected void onStop() {
        presenter.pauseRunningState();
        super.onStop();
    }

    @Nullable
    @Override
    public String getAnalyticsScreenName() {
        return "ChargingSession";
    }
}
