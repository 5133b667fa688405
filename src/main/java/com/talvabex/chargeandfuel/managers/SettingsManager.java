/*
 * Persists app settings and small UI flags in two SharedPreferences files: the default preferences
 * for most keys, and a separate private "AGB_Preferences" file that holds only the
 * terms-acceptance and migration flags. Simple values are stored directly. Search predictions, the
 * last map viewport, the selected car and the search filter are serialized to JSON through the
 * shared GsonUtil instance and parsed back on read. Malformed data is logged and replaced by an
 * empty list, null or a default filter. The rate-app prompt depends on three keys together: a
 * success counter capped at a threshold, the last-shown time and a store-opened flag.
 */
package com.talvabex.chargeandfuel.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvabex.chargeandfuel.AppConsts;
import com.talvabex.chargeandfuel.activities.map.SearchPrediction;
import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.model.SearchFilter;
import com.talvabex.chargeandfuel.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Some setters use commit, which writes synchronously and returns whether the write succeeded.
 * Others use apply, which returns at once and writes in the background. The annotation silences
 * the lint warning about the commit calls.
 */
@SuppressLint("ApplySharedPref")
public class SettingsManager {

    private static final String AGB_ACCEPTED_V1 = "AGBAccepted";
    private static final String COSTS_AC = "COSTS_AC";
    private static final String COSTS_DC = "COSTS_DC";

    private static final String RATE_APP_STORE_OPENED = "RATE_APP_STORE_OPENED";
    private static final String RATE_APP_LAST_SHOWN_DATE = "RATE_APP_LAST_SHOWN_DATE";

    private static final String MIGRATION_PERFORMED = "MIGRATION_PERFORMED";

    private static final String LOGIN_REMEMBER_ME = "LOGIN_REMEMBER_ME";

    private static final String LAST_ACTIVE_SESSION_ID = "LAST_ACTIVE_SESSION_ID";

    private static final String PUSH_TOKEN_TO_REGISTER = "PUSH_TOKEN_TO_REGISTER";

    private static final String PUSH_TOKEN_LAST_REGISTERED = "PUSH_TOKEN_LAST_REGISTERED";

    private static final String SELECTED_CAR = "SELECTED_CAR";

    private static final String LAST_SEARCH_PREDICTIONS = "LAST_SEARCH_PREDICTIONS";

    private static final String LAST_SEARCH_VIEWPORT = "LAST_SEARCH_VIEWPORT";

    private static final String NUMBER_OF_SUCCESSFULL_TRANSACTIONS = "NUMBER_OF_SUCCESSFULL_TRANSACTIONS";
    private static final String CAR_SELECTION_SHOWN = "CAR_SELECTION_SHOWN";

    private static final String PREF_FILTER_SETTINGS = "PREF_FILTER_SETTINGS";

    private static final String MAP_ZOOM_OUT_FEATURE_SHOWN = "MAP_ZOOM_OUT_FEATURE_SHOWN";

    /**
     * Holds every key except AGB_ACCEPTED_V1 and MIGRATION_PERFORMED, which are read and written
     * only through agbSharedPreferences.
     */
    private final SharedPreferences defaultPreferences;
    private final SharedPreferences agbSharedPreferences;
    /**
     * Kept only in memory, so it starts as false for every new SettingsManager instance and after
     * a process restart; the popup counts as shown only while this object lives.
     */
    private boolean shownPhase1PopupDialog = false;

    public SettingsManager(Context context) {
        final Context appContext = context;
        this.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        this.agbSharedPreferences = appContext.getSharedPreferences("AGB_Preferences", Context.MODE_PRIVATE);
    }

    public void setPhase1PopupDialogShown() {
        shownPhase1PopupDialog = true;
    }

    public boolean shouldShowPhase1PopupDialog() {
        return !shownPhase1PopupDialog;
    }

    public String getLastActiveSessionId() {
        return defaultPreferences.getString(LAST_ACTIVE_SESSION_ID, null);
    }

    public void setLastActiveSessionId(String transactionId) {
        defaultPreferences.edit().putString(LAST_ACTIVE_SESSION_ID, transactionId).apply();
    }

    public void clearLastActiveSessionId() {
        defaultPreferences.edit().remove(LAST_ACTIVE_SESSION_ID).apply();
    }

    public boolean hasAcceptedAgb() {
        return agbSharedPreferences.getBoolean(AGB_ACCEPTED_V1, false);
    }

    /**
     * Writes synchronously and returns the commit result, so a caller can tell whether acceptance
     * was actually stored before going on; hasAcceptedAgb defaults to false, so a fresh install
     * counts as not accepted.
     */
    public boolean acceptAgb(boolean accepted) {
        return agbSharedPreferences.edit()
                                   .putBoolean(AGB_ACCEPTED_V1, accepted)
                                   .commit();
    }

    public boolean migrationPerformed() {
        return agbSharedPreferences.getBoolean(MIGRATION_PERFORMED, false);
    }

    /**
     * Same file and commit behaviour as acceptAgb; this overload is the setter for the no-argument
     * getter above.
     */
    public boolean migrationPerformed(boolean performed) {
        return agbSharedPreferences.edit()
                                   .putBoolean(MIGRATION_PERFORMED, performed)
                                   .commit();
    }

    public String getAcCosts() {
        return defaultPreferences.getString(COSTS_AC, null);
    }

    public void setAcCosts(final String costsDescription) {
        defaultPreferences.edit().putString(COSTS_AC, costsDescription).commit();
    }

    public String getDcCosts() {
        return defaultPreferences.getString(COSTS_DC, null);
    }

    public void setDcCosts(final String costsDescription) {
        defaultPreferences.edit().putString(COSTS_DC, costsDescription).commit();
    }

    /**
     * Defaults to true, so a user who never changed the option is remembered.
     */
    public boolean rememberMe() {
        return defaultPreferences.getBoolean(LOGIN_REMEMBER_ME, true);
    }

    @Nullable
    public String pushTokenToRegister() {
        return defaultPreferences.getString(PUSH_TOKEN_TO_REGISTER, null);
    }

    /**
     * A null token clears the key, since the SharedPreferences editor treats a null string as a
     * removal, and the getter then returns its null default.
     */
    public void pushTokenToRegister(@Nullable String token) {
        defaultPreferences.edit().putString(PUSH_TOKEN_TO_REGISTER, token).commit();
    }

    public void lastRegisteredPushToken(@NonNull String token) {
        defaultPreferences.edit().putString(PUSH_TOKEN_LAST_REGISTERED, token).commit();
    }

    public boolean rememberMe(boolean rememberMe) {
        return defaultPreferences.edit()
                                 .putBoolean(LOGIN_REMEMBER_ME, rememberMe)
                                 .commit();
    }

    private int getNumberOfSuccessfullTransactions() {
        return defaultPreferences.getInt(NUMBER_OF_SUCCESSFULL_TRANSACTIONS, 0);
    }

    /**
     * The counter never grows past the threshold. Example with a threshold of 5: a stored 4
     * becomes 5 and is saved and returned, while a stored 5 is returned unchanged without a write.
     * The test is equality, so the counter stops only when it lands exactly on the threshold.
     */
    public int increeseNumberOfSuccessfullTransactions() {
        final int CAP = AppConsts.SUCCESSFULL_TRANSACTIONS_RATE_DIALOG_TRESHOLD;

        final int oldValue = getNumberOfSuccessfullTransactions();
        if (oldValue == CAP) {
            return oldValue;
        }
        final int newValue = oldValue + 1;
        defaultPreferences.edit()
                          .putInt(NUMBER_OF_SUCCESSFULL_TRANSACTIONS, newValue)
                          .apply();
        return newValue;
    }

    /**
     * Removing the key makes the counter read as 0 again.
     */
    public void resetSuccessfullTransactionsCounter() {
        defaultPreferences.edit()
                          .remove(NUMBER_OF_SUCCESSFULL_TRANSACTIONS)
                          .apply();
    }

    private boolean rateAppStoreOpened() {
        return defaultPreferences.getBoolean(RATE_APP_STORE_OPENED, false);
    }

    /**
     * Once true, shouldShowRateDialog returns false whatever the dates or counts.
     */
    public void setRateAppStoreOpened(boolean rateAppStoreOpened) {
        defaultPreferences.edit().putBoolean(RATE_APP_STORE_OPENED, rateAppStoreOpened).apply();
    }

    public void markRateAppLastShownDate() {
        defaultPreferences.edit().putLong(RATE_APP_LAST_SHOWN_DATE, System.currentTimeMillis()).apply();
    }

    private long getRateAppLastShownDate() {
        return defaultPreferences.getLong(RATE_APP_LAST_SHOWN_DATE, 0L);
    }

    /**
     * The prompt shows only when three things hold. The store was never opened from it. More than
     * ASK_RATE_DIALOG_DAYS_TRESHOLD days have passed since markRateAppLastShownDate last ran; a
     * missing date reads as 0, so the date test passes before the first showing. The counter sits
     * exactly at the threshold that increeseNumberOfSuccessfullTransactions caps it to.
     */
    public boolean shouldShowRateDialog() {
        if (rateAppStoreOpened()) {
            return false;
        }

        // Milliseconds per day (1000 * 60 * 60 * 24 = 86,400,000) times the configured day count.
        final long DELTA_DATA = 1000 * 60 * 60 * 24 * AppConsts.ASK_RATE_DIALOG_DAYS_TRESHOLD;
        final long DELTA_TRANSACTIONS = AppConsts.SUCCESSFULL_TRANSACTIONS_RATE_DIALOG_TRESHOLD;
        final long now = System.currentTimeMillis();
        final long lastDate = getRateAppLastShownDate();

        return now - lastDate > DELTA_DATA && getNumberOfSuccessfullTransactions() == DELTA_TRANSACTIONS;
    }

    /**
     * Forces the state that makes the next shouldShowRateDialog call true. The store-opened flag
     * is removed, so it reads false. The counter is set straight to the threshold. The last-shown
     * date is removed, so it reads as 0. Uses commit so the state is written before returning.
     */
    public void mockRateDateAndCounter() {
        defaultPreferences.edit()
                          .remove(RATE_APP_STORE_OPENED)
                          .putInt(NUMBER_OF_SUCCESSFULL_TRANSACTIONS, AppConsts.SUCCESSFULL_TRANSACTIONS_RATE_DIALOG_TRESHOLD)
                          .remove(RATE_APP_LAST_SHOWN_DATE)
                          .commit();
    }

    public void setLastSearchPredictions(List<SearchPrediction> searchPredictions) {
        // The TypeToken keeps the generic element type, which erasure would otherwise lose, so the
        // JSON is written and read as a list of SearchPrediction.
        Type listOfMyClassObject = new TypeToken<List<SearchPrediction>>() {}.getType();

        // An empty list leaves the previously stored predictions in place rather than clearing
        // them.
        if (!searchPredictions.isEmpty()) {
            defaultPreferences.edit()
                              .putString(LAST_SEARCH_PREDICTIONS, GsonUtil.getInstance().toJson(searchPredictions, listOfMyClassObject))
                              .apply();
        }
    }

    @NonNull
    public List<SearchPrediction> getLastSearchPredictions() {
        Type listOfMyClassObject = new TypeToken<List<SearchPrediction>>() {}.getType();
        // A missing key reads as an empty string and yields an empty list without parsing;
        // unparsable JSON is logged and also yields an empty list.
        String json = defaultPreferences.getString(LAST_SEARCH_PREDICTIONS, "");
        if (!json.isEmpty()) {
            try {
                return GsonUtil.getInstance().fromJson(json, listOfMyClassObject);
            } catch (JsonSyntaxException e) {
                Timber.i(e);
            }
        }
        return Collections.emptyList();
    }

    public void setLastSearchViewport(LatLngBounds bounds) {
        defaultPreferences.edit()
                          .putString(LAST_SEARCH_VIEWPORT, GsonUtil.getInstance().toJson(bounds))
                          .apply();
    }

    @Nullable
    public LatLngBounds getLastSearchViewport() {
        // A missing key is handed to the parser as an empty string; only a JsonSyntaxException is
        // caught, logged and turned into null.
        final String json = defaultPreferences.getString(LAST_SEARCH_VIEWPORT, "");
        try {
            return GsonUtil.getInstance().fromJson(json, LatLngBounds.class);
        } catch (JsonSyntaxException e) {
            Timber.i(e);
        }
        return null;
    }

    public void setSelectedCar(Car car) {
        defaultPreferences.edit()
                          .putString(SELECTED_CAR, GsonUtil.getInstance().toJson(car))
                          .apply();
    }

    @Nullable
    public Car getSelectedCar() {
        // Same read pattern as getLastSearchViewport: a missing key is parsed as an empty string,
        // and a syntax error is logged and gives null.
        final String json = defaultPreferences.getString(SELECTED_CAR, "");
        try {
            return GsonUtil.getInstance().fromJson(json, Car.class);
        } catch (JsonSyntaxException e) {
            Timber.i(e);
        }
        return null;
    }

    /**
     * Checks only that the key exists, not that its JSON parses, so this can be true while
     * getSelectedCar returns null.
     */
    public boolean hasSelectedCar() {
        return defaultPreferences.contains(SELECTED_CAR);
    }

    /**
     * Inverted flag: true until setCarSelectionShown has stored CAR_SELECTION_SHOWN.
     */
    public boolean shouldShowCarSelection() {
        return !defaultPreferences.getBoolean(CAR_SELECTION_SHOWN, false);
    }

    public void setCarSelectionShown() {
        defaultPreferences.edit()
                          .putBoolean(CAR_SELECTION_SHOWN, true)
                          .apply();
    }

    /**
     * Passing null removes the key, so the next getFilterSettings returns
     * SearchFilter.createDefault().
     */
    public void saveFilterSettings(@Nullable SearchFilter searchFilter) {
        SharedPreferences.Editor editor = defaultPreferences.edit();

        if (searchFilter == null) {
            editor.remove(PREF_FILTER_SETTINGS);
        } else {
            editor.putString(PREF_FILTER_SETTINGS, GsonUtil.getInstance().toJson(searchFilter));
        }

        editor.apply();
    }

    /**
     * Catches any Exception, not just JSON syntax errors, and falls back to the default filter, as
     * it also does when nothing is stored.
     */
    public SearchFilter getFilterSettings() {
        String json = defaultPreferences.getString(PREF_FILTER_SETTINGS, null);
        if (json == null) {
            return SearchFilter.createDefault();
        }

        try {
            return GsonUtil.getInstance().fromJson(json, SearchFilter.class);
        } catch (Exception e) {
            Timber.i(e);
        }

        return SearchFilter.createDefault();
    }

    public void setMapZoomOutFeatureShown(boolean value) {
        defaultPreferences.edit()
                          .putBoolean(MAP_ZOOM_OUT_FEATURE_SHOWN, value)
                          .apply();
    }

    /**
     * True until setMapZoomOutFeatureShown(true) has been stored; storing false makes it true
     * again.
     */
    public boolean shouldShowMapZoomOutFeature() {
        return !defaultPreferences.getBoolean(MAP_ZOOM_OUT_FEATURE_SHOWN, false);
    }
}
