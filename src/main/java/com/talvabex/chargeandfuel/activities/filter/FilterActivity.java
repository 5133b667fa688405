/*
 * Hosts the search filter screen. On creation it builds a per-activity Dagger component, injects
 * the presenter and the search filter provider, and attaches the layout's FilterScreenView to the
 * presenter. On pause, the presenter copies the checked rows into the shared search filter and the
 * provider then persists it. On destroy, the view is detached. Back navigation is refused while
 * the presenter reports that no filter is selected.
 */
package com.talvabex.chargeandfuel.activities.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.filter.di.DaggerFilterComponent;
import com.talvabex.chargeandfuel.activities.filter.di.FilterComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;

import dagger.DaggerService;

import javax.inject.Inject;

public class FilterActivity extends BaseActivity {
    @Inject
    FilterScreenPresenter presenter;

    @Inject
    SearchFilterProvider searchFilterProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before takeView below, or findViewById cannot find filter_screen.
        setContentView(R.layout.activity_filter);
        FilterComponent component = DaggerService.from(this);
        // Injection must come before takeView, since presenter is null until inject fills it.
        component.inject(this);
        presenter.takeView((FilterScreenView) findViewById(R.id.filter_screen));
    }

    @Override
    protected void onPause() {
        // The order matters: the presenter writes the view's selections into the provider's filter
        // first, so the save that follows includes this session's changes.
        presenter.updateFilterData();
        searchFilterProvider.saveToDisk();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches the same filter_screen view that onCreate attached.
        presenter.dropView(findViewById(R.id.filter_screen));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stay on the screen while no filter is selected
        if (presenter.validateEmptyFilterData()) {
            // Runs only when validation passes. Otherwise the presenter has already shown a dialog
            // and the activity stays open.
            super.onBackPressed();
        }
    }

    @Nullable
    @Override
    public Object createActivityComponent(Object scope) {
        // Combines a BaseActivityModule built on this activity with the application component from
        // MyApplication.
        return DaggerFilterComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @Nullable
    @Override
    public String getAnalyticsScreenName() {
        return "Filter";
    }
}
