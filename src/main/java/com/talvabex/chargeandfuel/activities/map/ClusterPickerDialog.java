/*
 * A dialog that lists a set of Poi items using StationListAdapter and closes when OK is pressed.
 * newInstance puts the list into the fragment arguments, and onCreateView reads it back from
 * there. Instances should therefore come from newInstance, because onCreateView needs those
 * arguments to exist. onCreateDialog logs the screen and supplies a title-less dialog shell, and
 * the content view comes from onCreateView.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListAdapter;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.model.Poi;

import java.util.ArrayList;

public class ClusterPickerDialog extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Keeping the list in the arguments bundle lets the system rebuild the dialog with the same
     * items after recreation.
     */
    public static ClusterPickerDialog newInstance(ArrayList<Poi> items) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("items", items);
        ClusterPickerDialog dialog = new ClusterPickerDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AnalyticsHelper.logScreen("ChargingStationsPicker");
        return new AppCompatDialog(getContext(), R.style.AlertDialogNoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cluster_picker_dialog, container, false);
        // Binding must happen before recyclerView is used below, since ButterKnife assigns that
        // field.
        ButterKnife.bind(this, view);

        final ArrayList<Poi> items = getArguments().getParcelableArrayList("items");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        StationListAdapter adapter = new StationListAdapter(getActivity(), items);
        // Tags analytics events raised from the adapter's rows so they can be told apart from
        // other uses of the same list adapter.
        adapter.setAnalyticsSourceTag("picker");
        recyclerView.setAdapter(adapter);

        return view;
    }

    @OnClick(R.id.ok_button)
    void onOkClick() {
        // Allows dismissal even after the host has saved its state, which plain dismiss() would
        // reject with an exception.
        dismissAllowingStateLoss();
    }
}
