/*
 * Supplies place suggestions to an autocomplete text field. Before any query, the shown list is a
 * copy of the recent searches loaded from SettingsManager. Typing runs the filter, which queries
 * the GeoDataClient on the filter's worker thread, waits for the answer and replaces the shown
 * list with SearchPrediction copies of the results. addLastSearchPrediction moves an entry to the
 * front of the history, trims the history and saves it. The shown list and the history are
 * separate lists, so filtering never alters the saved searches.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.talvabex.chargeandfuel.activities.map.di.MapActivityComponent;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.DaggerService;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import timber.log.Timber;

public class PlaceAutocompleteAdapter
        extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    /**
     * Maximum number of recent searches kept; addLastSearchPrediction trims the history to this
     * size.
     */
    public static final int LAST_SEARCH_SHOWN = 5;

    @Inject
    SettingsManager settingsManager;

    /**
     * One span shared by every row. SearchPrediction's getters ignore the style argument, so the
     * rows of this adapter show plain text.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);

    private GeoDataClient mGeoDataClient;

    /**
     * The list that getCount, getItem and getView read; the ArrayAdapter's own storage is never
     * filled.
     */
    private ArrayList<SearchPrediction> resultList;

    /**
     * Recent searches, newest first. After addLastSearchPrediction has run, it holds at most
     * LAST_SEARCH_SHOWN entries.
     */
    private ArrayList<SearchPrediction> lastSearches;

    private LatLngBounds bounds;

    private AutocompleteFilter placeFilter;

    public PlaceAutocompleteAdapter(Context context, GeoDataClient geoDataClient,
                                    LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        // Injection fills settingsManager, so it has to run before the read two lines below.
        DaggerService.<MapActivityComponent> from(context).inject(this);
        mGeoDataClient = geoDataClient;
        this.bounds = bounds;
        this.placeFilter = filter;

        lastSearches = new ArrayList<>(settingsManager.getLastSearchPredictions());
        showLastSearchesAsResult();
    }

    public void showLastSearchesAsResult()
    {
        // This is a copy, so the clear() in publishResults empties only the shown list and never
        // the history. Later changes made by addLastSearchPrediction are not shown until this
        // method is called again.
        resultList = new ArrayList<>(lastSearches);
    }

    public void addLastSearchPrediction(SearchPrediction lastSearchPrediction)
    {
        // if already there just move to the top
        if(lastSearches.contains(lastSearchPrediction))
           lastSearches.remove(lastSearchPrediction);

        // Example: history A,B,C,D,E plus F gives F,A,B,C,D,E, which is six entries, so
        // subList(5,6).clear() drops E. Adding C instead gives C,A,B,D,E and nothing is trimmed.
        lastSearches.add(0, lastSearchPrediction);
        if(lastSearches.size() > LAST_SEARCH_SHOWN)
            lastSearches.subList(LAST_SEARCH_SHOWN, lastSearches.size()).clear();

        // The history is saved after every change; the shown list is not refreshed here.
        settingsManager.setLastSearchPredictions(lastSearches);
    }

    /**
     * bounds is read at the start of each query, so a new value affects only queries started
     * afterwards.
     */
    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public SearchPrediction getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or recycles the two-line row. Both text views are then
        // overwritten with the item's primary and secondary text.
        View row = super.getView(position, convertView, parent);

        AutocompletePrediction item = getItem(position);

        TextView textView1 = (TextView) row.findViewById(android.R.id.text1);
        TextView textView2 = (TextView) row.findViewById(android.R.id.text2);

        textView1.setText(item.getPrimaryText(STYLE_BOLD));
        textView2.setText(item.getSecondaryText(STYLE_BOLD));

        return row;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. performFiltering runs on the Filter's worker thread,
        // so the wait of up to 60 seconds in getAutocomplete does not block the UI; publishResults
        // runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<AutocompletePrediction> autocompletePredictions = new ArrayList<>();
                // A null constraint skips the query and reports zero results.
                if (constraint != null) {
                    autocompletePredictions = getAutocomplete(constraint);
                }
                results.values = autocompletePredictions;
                // getAutocomplete returns null on failure, so the count falls back to zero in that
                // case.
                if(autocompletePredictions != null)
                    results.count = autocompletePredictions.size();
                else
                    results.count = 0;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no results the previous list stays in place and the adapter is only
                // invalidated. A failed or empty query therefore leaves the old suggestions in
                // resultList.
                if (results != null && results.count > 0) {
                    ArrayList<AutocompletePrediction> list = (ArrayList<AutocompletePrediction>) results.values;
                    resultList.clear();
                    for (AutocompletePrediction prediction : list) {
                        // Each result is copied into a SearchPrediction, so every shown item has
                        // the same type as the history entries and matches getItem's
                        // SearchPrediction return type.
                        resultList.add(SearchPrediction.create(prediction));
                    }
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }


            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // SearchPrediction is an AutocompletePrediction, so a chosen row is written into
                // the field as its full text.
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    /**
     * Blocks the calling thread for up to 60 seconds. Returns null when the request failed or has
     * not finished by then; a response that comes later is released unread.
     */
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        // This local shadows the adapter's resultList field, so nothing in this method touches the
        // shown list.
        ArrayList<AutocompletePrediction> resultList;
        Timber.i("Starting autocomplete query for: %s", constraint);
        Task<AutocompletePredictionBufferResponse> results = mGeoDataClient.getAutocompletePredictions(constraint.toString(), bounds, placeFilter);
        try
        {
            // The wait's return value is ignored; the outcome is read from the task further down.
            Tasks.await(results, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Timber.e(e);
            // After a failed or timed-out wait, the task may still succeed later. This listener
            // releases that late response so its buffer is not left open.
            results.addOnSuccessListener(AutocompletePredictionBufferResponse::release);
        }

        try
        {
            // getResult throws IllegalStateException if the task is still running and
            // RuntimeExecutionException if it failed. Both are caught below and lead to a null
            // return.
            AutocompletePredictionBufferResponse response = results.getResult();
            Timber.i("Query completed. Received %s predictions.", response.getCount());
            // freezeAndClose copies each prediction out of the buffer and closes it, so the
            // returned list outlives the response.
            resultList = DataBufferUtils.freezeAndClose(response);
        }
        catch (RuntimeExecutionException | IllegalStateException e) {
            Toast.makeText(getContext(), "Error contacting API: " + e.toString(),
                    Toast.LENGTH_SHORT).show();
            Timber.e(e, "Error getting autocomplete prediction API call");
            resultList = null;
        }
        return resultList;

    }
}
