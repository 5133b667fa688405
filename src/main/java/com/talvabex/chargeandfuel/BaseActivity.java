/*
 * Gives each activity two Mortar scopes: a per-instance activity scope and a ".mortar" scope that
 * can outlive a configuration change. getSystemService answers lookups from these scopes before
 * the framework does. The first getSystemService call builds both scopes lazily. onCreate's lookup
 * of DAGGER_SERVICE_MORTAR then yields the mortar component, which createActivityComponent turns
 * into the activity component. Saved state passes through each scope's BundleService. Two Rx buses
 * deliver events to the activity on the main thread, and onResume logs an analytics screen.
 */
package com.talvabex.chargeandfuel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.bus.BaseActivityEvent;
import com.talvabex.chargeandfuel.bus.RxBusRepository;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import mortar.BundleService;
import mortar.MortarScope;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class BaseActivity extends AppCompatActivity {

    /**
     * Key under which the mortar component is registered in the mortar scope; onCreate reads it
     * back through getSystemService.
     */
    private static final String DAGGER_SERVICE_MORTAR = "DAGGER_SERVICE_MORTAR";
    MortarScope activityScope;
    MortarScope mortarScope;
    Object activityComponent;
    Object mortarComponent;

    @Nullable
    Bundle savedInstanceState;

    /**
     * Starts as the subclass's class name; getSystemService may append "$" to keep it unique, and
     * the mortar scope name is derived from it.
     */
    private String activityScopeName = getClass().getName();
    CompositeSubscription busSubscriptions;

    /**
     * Passes the activity to each bus event; exceptions are logged and swallowed so that one
     * failing event does not end the bus subscription.
     */
    private Action1<BaseActivityEvent> activityEventAction = baseActivityEvent -> {
        try {
            baseActivityEvent.onActivityEvent(BaseActivity.this);
        } catch (Exception e) {
            Timber.i(e);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // May trigger lazy scope creation; if no mortar component exists, no mortar scope is built
        // and this lookup falls through to the framework.
        mortarComponent = getSystemService(DAGGER_SERVICE_MORTAR);
        activityComponent = createActivityComponent(mortarComponent);
        // The restored bundle goes to both BundleServices before super.onCreate, so it is in place
        // before the framework's own restore runs.
        if (activityScope != null && !activityScope.isDestroyed()) {
            BundleService bundleService = (BundleService) activityScope.getService(BundleService.SERVICE_NAME);
            if (bundleService != null) {
                bundleService.setRootBundle(savedInstanceState);
            }
        }
        if (mortarScope != null && !mortarScope.isDestroyed()) {
            final BundleService bundleService = (BundleService) mortarScope.getService(BundleService.SERVICE_NAME_MORTAR);
            if (bundleService != null) {
                bundleService.setRootBundle(savedInstanceState);
            }
        }

        super.onCreate(savedInstanceState);

        // Drops earlier subscriptions so that a repeated onCreate does not deliver bus events
        // twice.
        if (busSubscriptions != null && !busSubscriptions.isUnsubscribed()) {
            busSubscriptions.unsubscribe();
        }
        busSubscriptions = new CompositeSubscription();

        // Both buses feed the same action, observed on the main thread.
        busSubscriptions.add(RxBusRepository.BASE_ACTIVITY_BUS.observable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(activityEventAction));

        busSubscriptions.add(RxBusRepository.CONFIG_BUS.observable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(activityEventAction));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each live scope's BundleService writes its state into outState; onCreate later hands
        // that bundle back as the root bundle.
        if (activityScope != null && !activityScope.isDestroyed()) {
            final BundleService bundleService = (BundleService) activityScope.getService(BundleService.SERVICE_NAME);
            if (bundleService != null) {
                bundleService.onSaveInstanceState(outState);
            }
        }
        if (mortarScope != null && !mortarScope.isDestroyed()) {
            final BundleService bundleService = (BundleService) mortarScope.getService(BundleService.SERVICE_NAME_MORTAR);
            if (bundleService != null) {
                bundleService.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logCurrentAnalyticsScreen();
    }

    /**
     * Log Analytics hits for current screen.
     */
    public void logCurrentAnalyticsScreen() {
        // Logs only when analytics is enabled, the subclass's shouldLogScreenEvent allows it and it
        // supplies a name; the default name is null.
        if (AnalyticsHelper.enabled() && shouldLogScreenEvent()) {
            final String screenName = getAnalyticsScreenName();
            if (screenName != null) {
                AnalyticsHelper.logScreen(screenName);
            }
        }
    }

    /**
     * Log Analytics hits for selected screen.
     */
    public void logAnalyticsScreen(@NonNull String screenName) {
        // Unlike logCurrentAnalyticsScreen, this checks neither AnalyticsHelper.enabled nor
        // shouldLogScreenEvent.
        AnalyticsHelper.logScreen(screenName);
    }

    /**
     * Override for log screen id
     */
    protected boolean shouldLogScreenEvent() {
        // The default allows logging; subclasses return false to skip the screen hit in onResume.
        return true;
    }


    @Override
    public Object getSystemService(String name) {

        // Checked before any scope exists; returns null until onCreate has assigned
        // activityComponent.
        if (DaggerService.SERVICE_NAME.equals(name)) {
            return activityComponent;
        }

        if (activityScope == null) {
            MortarScope rootScope = MortarScope.getScope(getApplicationContext());
            // Locking the root scope keeps the uniqueness check and the build together. For
            // example, if a child named "a.Main" already exists, this activity's scope becomes
            // "a.Main$".
            synchronized (rootScope) {
                String scopeName = getActivityScopeName();
                //make the scope name unique
                while (rootScope.findChild(scopeName) != null) {
                    scopeName = scopeName + "$";
                }
                activityScopeName = scopeName;

                activityScope = rootScope
                        .buildChild()
                        .withService(BundleService.SERVICE_NAME, new BundleService())
                        .build(getActivityScopeName());
                Timber.d("Created %s", activityScope.toString());

                // onDestroy keeps the mortar scope unless the activity is finishing, so a
                // recreated activity whose scope name comes out the same finds it here and reuses
                // its component and state.
                mortarScope = rootScope.findChild(getMortarScopeName());
                if (mortarScope != null) {
                    Timber.d("Reused %s", mortarScope.toString());
                }

                if (mortarScope == null) {
                    mortarComponent = createMortarComponent();

                    // If createMortarComponent returns null, no mortar scope is built at all.
                    if (hasMortarComponent()) {
                        mortarScope = rootScope
                                .buildChild()
                                .withService(BundleService.SERVICE_NAME_MORTAR, new BundleService())
                                .withService(DAGGER_SERVICE_MORTAR, mortarComponent)
                                .build(getMortarScopeName());
                        Timber.d("Created %s", mortarScope.toString());
                    }
                }

            }
        }

        // Lookup order is activity scope, then mortar scope, then the framework; destroyed scopes
        // are skipped.
        if (activityScope != null && !activityScope.isDestroyed() && activityScope.hasService(name)) {
            return activityScope.getService(name);
        }

        if (mortarScope != null && !mortarScope.isDestroyed() && mortarScope.hasService(name)) {
            return mortarScope.getService(name);
        }

        return super.getSystemService(name);
    }

    @Override
    protected void onDestroy() {
        if (busSubscriptions != null && !busSubscriptions.isUnsubscribed()) {
            busSubscriptions.unsubscribe();
        }
        // The activity scope lives only as long as this instance, while the mortar scope is
        // destroyed only when finishing, so it survives configuration changes.
        if (activityScope != null && !activityScope.isDestroyed()) {
            activityScope.destroy();
        }
        if (isFinishing()) {
            Timber.d("onDestroy - destroying mortar scope");
            if (mortarScope != null && !mortarScope.isDestroyed()) {
                mortarScope.destroy();
            }
        }
        super.onDestroy();
    }

    private String getActivityScopeName() {
        return activityScopeName;
    }

    private String getMortarScopeName() {
        // For example, "a.Main$" gives "a.Main$.mortar", so a uniquified activity name also
        // changes which mortar scope is looked up.
        return getActivityScopeName() + ".mortar";
    }

    public boolean hasActivityComponent() {
        return activityComponent != null;
    }

    public boolean hasMortarComponent() {
        return mortarComponent != null;
    }

    /**
     * Subclass hook; it receives the mortar component, which may be null, and returning null
     * leaves the activity without a component.
     */
    @Nullable
    public Object createActivityComponent(Object appComponent) {
        return null;
    }

    /**
     * Subclass hook, called only when no existing mortar scope is found; returning null means no
     * mortar scope is built.
     */
    @Nullable
    public Object createMortarComponent() {
        return null;
    }

    /**
     * The class name serves as the tag, so at most one dialog of each class is added;
     * commitAllowingStateLoss lets this run after state is saved without throwing.
     */
    public void showDialogFragmentIfNotAny(DialogFragment fragment) {
        String dialogTag = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(dialogTag) == null) {
            fm.beginTransaction().add(fragment, dialogTag).commitAllowingStateLoss();
        }
    }

    public void showDialogWithMessage(String msg) {
        new SimpleErrorDialog.Builder(msg).show(this);
    }

    public void showGeneralError() {
        new SimpleErrorDialog.Builder(getString(R.string.rest_request_general_error)).show(this);
    }

    @Nullable
    public String getAnalyticsScreenName() {
        // The default null makes logCurrentAnalyticsScreen log nothing.
        return null;
    }

}
