/*
 * Screen fragment that inflates station_list_screen without attaching it to the container and
 * returns it, keeping no reference to the view and adding no behaviour of its own.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvabex.chargeandfuel.BaseScreenFragment;
import com.talvabex.chargeandfuel.R;

public class StationListFragment extends BaseScreenFragment {

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.station_list_screen, container, false);
        return v;
    }
}
