/*
 * Immutable, parcelable charging transaction with timing, price and error fields under JSON keys.
 * The status string drives the checks: running and finished are the only non-error states. Any
 * other value, including null and the ERROR and FAILED_RUNNING_SESSION codes, counts as an error.
 * Derived values prefer the final price over the preliminary one and round the duration up to
 * whole minutes.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

@SuppressWarnings("unused")
@AutoValue
public abstract class SessionTransaction implements Parcelable{
	public static SessionTransaction create(Date startTime, Date endTime, Double price, String transactionStatus){
		// The duration is the absolute gap between now and startTime in whole seconds, truncated,
		// e.g. a start 90.5 s ago gives 90; a null start gives 0.
		long diffSec = startTime != null ? Math.abs(Calendar.getInstance().getTime().getTime() - startTime.getTime()) / 1000 : 0L;
		return new AutoValue_SessionTransaction(UUID.randomUUID().toString(),transactionStatus,startTime,endTime,null,null, price,null,diffSec,"EUR", null,null);
	}

	public static TypeAdapter<SessionTransaction> typeAdapter(Gson gson) {
		return new AutoValue_SessionTransaction.GsonTypeAdapter(gson);
	}

	@SerializedName("transaction_id")
	public abstract String transactionId();

	@SerializedName("transaction_status")
	public abstract String transactionStatus();

	@SerializedName("transaction_start_time")
	@Nullable
	public abstract Date startTime();

	@SerializedName("transaction_end_time")
	@Nullable
	public abstract Date endTime();

	@SerializedName("charging_start_time")
	@Nullable
	public abstract Date chargingStartTime();

	@SerializedName("charging_end_time")
	@Nullable
	public abstract Date chargingEndTime();

	@SerializedName("price_final")
	@Nullable
	public abstract Double priceFinal();

	@SerializedName("price_preliminary")
	@Nullable
	public abstract Double price();

	@SerializedName("transaction_error_code")
	@Nullable
	public abstract String transactionErrorCode();

	@SerializedName("transaction_error_message")
	@Nullable
	public abstract String transactionErrorMessage();

	@SerializedName("duration_in_seconds")
	public abstract long durationInSeconds();

	@SerializedName("currency_code")
	@Nullable
	public abstract String currencyCode();

	public Long durationInMins(){
		// Rounds up to whole minutes, e.g. 125 s gives 2 + 1 = 3 and 120 s gives 2; zero or
		// negative seconds give null rather than 0.
		if(durationInSeconds() > 0L){
			return (durationInSeconds() / 60L) + (durationInSeconds() % 60L != 0L ? 1L: 0L);
		} else {
			return null;
		}
	}

	public boolean isOkForStarting(){
		// Needs a running status, a non-empty id and a known start time all together.
		return isRunning() && !TextUtils.isEmpty(transactionId()) && startTime() != null;
	}

	public boolean isOkForStatus(){
		return true;
	}

	public boolean isOkForStop(){
		return isFinished();
	}

	public boolean isFinished(){
		return SessionTransactionStatus.FINISHED.equals(transactionStatus());
	}

	public boolean isRunning(){
		return SessionTransactionStatus.RUNNING.equals(transactionStatus());
	}

	public boolean isError(){
		return !isRunning() && !isFinished();
	}

	public Double priceDisplay(){
		// The final price wins when present; otherwise the preliminary price is returned, which
		// may also be null.
		if(priceFinal() != null)
			return priceFinal();
		else
			return price();
	}

	@Nullable
	public String statusErrorMessageIfAny(){
		// Only an error status can produce a message; a running or finished transaction returns
		// null even when a message is set.
		if(isError()){
			//only an error message is returned; an error code alone yields null
			if(!TextUtils.isEmpty(transactionErrorMessage())){
				return transactionErrorMessage();
			} else if(!TextUtils.isEmpty(transactionErrorCode())){
				return null;
			}
		}

		return null;
	}
}
