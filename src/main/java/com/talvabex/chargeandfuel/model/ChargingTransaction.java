/*
 * Describes one charging session: id, status, start and end times, duration in seconds, price and
 * currency, and the POI and plug where it took place. The formatting helpers turn these into
 * display text and return "-" when their source value is missing. dateString and durationAsString
 * need a Context for locale formats and string resources. The factories build sample transactions
 * with a random id, duration 0, currency "EUR" and an AC sample plug.
 */
package com.talvabex.chargeandfuel.model;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.talvabex.chargeandfuel.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

@AutoValue
@SuppressWarnings("WeakerAccess")
public abstract class ChargingTransaction implements Parcelable {

    public static TypeAdapter<ChargingTransaction> typeAdapter(Gson gson) {
        return new $AutoValue_ChargingTransaction.GsonTypeAdapter(gson);
    }

    /**
     * The start time lies 1 to 10 minutes in the past: nextInt(10) gives 0 to 9, plus one, times
     * 60000 ms. For example, a draw of 3 gives 240000 ms before now.
     */
    public static ChargingTransaction create(String status) {
        final Calendar c = Calendar.getInstance();
        final long now = c.getTimeInMillis();
        Date startTime = new Date(now - 1000 * 60 * (new Random(System.nanoTime()).nextInt(10) + 1));

        return new AutoValue_ChargingTransaction(UUID.randomUUID().toString(), status, startTime, null, 0, 3.33, "EUR", Poi.create(1), ChargingPlug.create("EK48975", CurrentType.AC));
    }

    /**
     * Duration is still fixed at 0, so durationAsString shows "-" even when the start and end
     * times given here differ.
     */
    public static ChargingTransaction create(String status, Date startTime, Date endTime, double price, Poi poi) {
        return new AutoValue_ChargingTransaction(UUID.randomUUID().toString(), status, startTime, endTime, 0, price, "EUR", poi, ChargingPlug.create("EK48975", CurrentType.AC));
    }


    /**
     * @return An unique id per transaction
     */
    @SerializedName("transaction_id")
    public abstract String transactionId();

    /**
     * Transaction status, e.g. running
     */
    @SerializedName("transaction_status")
    public abstract String transactionStatus();

    /**
     * @return Transaction start time
     */
    @SerializedName("transaction_start_time")
    @Nullable
    public abstract Date startTime();

    /**
     * @return Transaction end time
     */
    @SerializedName("transaction_end_time")
    @Nullable
    public abstract Date endTime();

    @SerializedName("duration_in_seconds")
    public abstract int durationInSeconds();

    /**
     * Price of the transaction
     */
    @SerializedName("price")
    @Nullable
    public abstract Double price();

    /**
     * Currency of the transaction
     */
    @SerializedName("currency_code")
    @Nullable
    public abstract String currencyCode();

    /**
     * Poi where this transaction happened
     */
    @SerializedName("poi")
    public abstract Poi poi();

    /**
     * Connector of this transaction
     */
    @SerializedName("charging_plug")
    @Nullable
    public abstract ChargingPlug plug();


    /**
     * Gives the start date only, or for a running transaction the start time, a space, then the
     * date, each in the device's format. Without a start time the result is "-".
     */
    @NonNull
    public String dateString(Context c) {
        String result = "-";

        if (startTime() != null) {
            String date = DateFormat.getDateFormat(c).format(startTime());

            if (isRunning()) {
                String time = DateFormat.getTimeFormat(c).format(startTime());
                date = time + " " + date;
            }

            result = date;
        }

        return result;
    }

    @NonNull
    public String durationAsString(Context c) {
        // The duration in minutes is split into hours and minutes for the format string. For
        // example, 125 minutes gives 2 and 5.
        Integer duration = durationInMins();

        if (duration == null) return "-";

        int hours = duration / 60;
        int minutes = (duration % 60);

        return String.format(c.getString(R.string.charging_transaction_duration_format),
                             hours,
                             minutes);
    }

    public String priceString() {
        if (price() == null) return "-";

        // Default-locale symbols decide the decimal separator, and the "0.00" pattern always shows
        // two decimals. For example, 3.5 gives "3.50", or "3,50" where a comma is the separator.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        DecimalFormat df = new DecimalFormat("0.00", otherSymbols);

        return df.format(price());
    }

    /**
     * @return The duration in minutes, rounded up, or null if there is no duration.
     */
    public Integer durationInMins() {
        // Rounds up any partial minute: 125 s gives 2 + 1 = 3, while 120 s gives exactly 2. A
        // duration of 0 or below gives null, which callers show as "-".
        return durationInSeconds() > 0
               ? durationInSeconds() / 60 + (durationInSeconds() % 60 == 0 ? 0 : 1)
               : null;
    }

    public boolean isRunning() {
        return "running".equals(transactionStatus());
    }
}
