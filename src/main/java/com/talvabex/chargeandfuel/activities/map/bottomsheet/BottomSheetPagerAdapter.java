/*
 * Supplies a ViewPager with two pages built on demand. Position 0 builds an ActiveSessionView and
 * any other position builds a StationListView, and each page logs a screen view to AnalyticsHelper
 * when it is created. The page view itself is the key object: instantiateItem adds and returns it,
 * destroyItem removes it, and isViewFromObject matches a page to its view by identity.
 */
package com.talvabex.chargeandfuel.activities.map.bottomsheet;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionView;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListView;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;

public class BottomSheetPagerAdapter extends PagerAdapter {

    private Context context;

    public BottomSheetPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout layout;
        // Page 0 shows the active session, page 1 the station list
        if (position == 0) {
            layout = new ActiveSessionView(context);
            // Logging happens on every instantiation, so a page that the pager destroys and later
            // rebuilds is logged again.
            AnalyticsHelper.logScreen("Active Session");
        } else {
            layout = new StationListView(context);
            AnalyticsHelper.logScreen("ChargingStationsList");
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // PagerAdapter's default returns null, so neither page has a title.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works only because instantiateItem returns the view it added rather than a separate key.
        return view == object;
    }
}
