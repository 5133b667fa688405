// Stand-in for Google Play services places on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Autocomplete and place lookup answered from a short list of places in Berlin and Munich.
 * A place is predicted when its name or address contains the query, ignoring case; the list is
 * so short that the bounds and the filter do not change the answer.
 */
public class GeoDataClient {
    private static final int MAX_PREDICTIONS = 5;
    private static final Place[] PLACES = {
            new Place("berlin-brandenburger-tor", "Brandenburger Tor", "Pariser Platz, 10117 Berlin, Germany", 52.516275, 13.377704, 0.003),
            new Place("berlin-alexanderplatz", "Alexanderplatz", "Alexanderplatz, 10178 Berlin, Germany", 52.521918, 13.413215, 0.004),
            new Place("berlin-hauptbahnhof", "Berlin Hauptbahnhof", "Europaplatz 1, 10557 Berlin, Germany", 52.525084, 13.369402, 0.003),
            new Place("berlin-potsdamer-platz", "Potsdamer Platz", "Potsdamer Platz, 10785 Berlin, Germany", 52.509648, 13.376198, 0.003),
            new Place("muenchen-marienplatz", "Marienplatz", "Marienplatz, 80331 München, Germany", 48.137154, 11.576124, 0.003),
            new Place("muenchen-hauptbahnhof", "München Hauptbahnhof", "Bayerstraße 10A, 80335 München, Germany", 48.140229, 11.558339, 0.003),
            new Place("muenchen-englischer-garten", "Englischer Garten", "Englischer Garten, 80538 München, Germany", 48.164264, 11.605473, 0.02),
            new Place("muenchen-olympiapark", "Olympiapark", "Spiridon-Louis-Ring 21, 80809 München, Germany", 48.173222, 11.551047, 0.008),
    };

    GeoDataClient() {
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String match = query.trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : PLACES) {
            // Unlike the Places service, which ranks its own results and answers asynchronously,
            // the answer is a completed task. It holds at most five places in list order whose
            // name or address contains the trimmed query, ignoring case. A blank query gives none.
            if (!match.isEmpty() && predictions.size() < MAX_PREDICTIONS
                    && (place.name.toLowerCase(Locale.ROOT).contains(match) || place.address.toLowerCase(Locale.ROOT).contains(match))) {
                predictions.add(new Prediction(place, match));
            }
        }
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }

    /** Fails with an ApiException when none of the ids is known. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            for (Place place : PLACES) {
                if (place.id.equals(id)) {
                    found.add(place);
                }
            }
        }
        return found.isEmpty()
                ? Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND")))
                : Tasks.forResult(new PlaceBufferResponse(found));
    }

    private static final class Prediction implements AutocompletePrediction {
        private final Place place;
        private final String match;

        Prediction(Place place, String match) {
            this.place = place;
            this.match = match;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return styled(place.name + ", " + place.address, matchStyle);
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return styled(place.name, matchStyle);
        }

        @Override
        public CharSequence getSecondaryText(CharacterStyle matchStyle) {
            return styled(place.address, matchStyle);
        }

        @Override
        public String getPlaceId() {
            return place.id;
        }

        @Override
        public List<Integer> getPlaceTypes() {
            // Always empty here, whereas the Places API reports the place's types.
            return Collections.emptyList();
        }

        @Override
        public AutocompletePrediction freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }

        private CharSequence styled(String text, CharacterStyle matchStyle) {
            int start = text.toLowerCase(Locale.ROOT).indexOf(match);
            if (matchStyle == null || start < 0) {
                return text;
            }
            SpannableString styled = new SpannableString(text);
            styled.setSpan(CharacterStyle.wrap(matchStyle), start, start + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return styled;
        }
    }
}
