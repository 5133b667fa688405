/*
 * Hosts the legal screen: it inflates the activity_legal layout and supplies the component that
 * views inside it use for injection. That component is built from this activity and the
 * application-wide component, and "Legal" is reported as the analytics screen name.
 */
package com.talvabex.chargeandfuel.activities.legal;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.legal.di.DaggerLegalComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

public class LegalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
    }


    @Nullable
    @Override
    public Object createActivityComponent(@Nullable Object parentComponent) {
        // A new BaseActivityModule wraps this activity, so the returned component's activity
        // binding comes from this instance.
        return DaggerLegalComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @Nullable
    @Override
    public String getAnalyticsScreenName() {
        return "Legal";
    }
}
