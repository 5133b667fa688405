/*
 * Converts SessionTransaction values to and from JSON through Gson, and forwards the constructor's
 * twelve arguments to $$AutoValue_SessionTransaction. GsonTypeAdapter builds one delegate adapter
 * per property from the given Gson. write emits all twelve properties under fixed keys. read
 * accepts those keys in any order, skipping unknown keys and null values, then builds an
 * AutoValue_SessionTransaction. Several keys differ from the property names: startTime and endTime
 * use transaction_start_time and transaction_end_time, and price uses price_preliminary, so
 * searching by property name will not find the key strings.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

abstract class $AutoValue_SessionTransaction extends $$AutoValue_SessionTransaction {

  /**
   * The parameter order matches the argument order read uses for AutoValue_SessionTransaction. A
   * change here must be made there too.
   */
  $AutoValue_SessionTransaction(
      String transactionId,
      String transactionStatus,
      Date startTime,
      Date endTime,
      Date chargingStartTime,
      Date chargingEndTime,
      Double price,
      Double priceFinal,
      long durationInSeconds,
      String currencyCode,
      String transactionErrorCode,
      String transactionErrorMessage) {
    super(transactionId, transactionStatus, startTime, endTime, chargingStartTime, chargingEndTime, price, priceFinal, durationInSeconds, currencyCode, transactionErrorCode, transactionErrorMessage);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SessionTransaction> {
    private final TypeAdapter<String> transactionIdAdapter;
    private final TypeAdapter<String> transactionStatusAdapter;
    /**
     * The four Date adapters come from the supplied Gson, so the timestamp text that is accepted
     * and produced follows that Gson instance's date configuration. A date string it cannot parse
     * makes read throw.
     */
    private final TypeAdapter<Date> startTimeAdapter;
    private final TypeAdapter<Date> endTimeAdapter;
    private final TypeAdapter<Date> chargingStartTimeAdapter;
    private final TypeAdapter<Date> chargingEndTimeAdapter;
    /**
     * The prices are boxed Double while the duration ends up in a primitive long. After read,
     * absent or null prices therefore stay null, but an absent or null duration becomes 0.
     */
    private final TypeAdapter<Double> priceAdapter;
    private final TypeAdapter<Double> priceFinalAdapter;
    private final TypeAdapter<Long> durationInSecondsAdapter;
    private final TypeAdapter<String> currencyCodeAdapter;
    private final TypeAdapter<String> transactionErrorCodeAdapter;
    private final TypeAdapter<String> transactionErrorMessageAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.transactionIdAdapter = gson.getAdapter(String.class);
      this.transactionStatusAdapter = gson.getAdapter(String.class);
      this.startTimeAdapter = gson.getAdapter(Date.class);
      this.endTimeAdapter = gson.getAdapter(Date.class);
      this.chargingStartTimeAdapter = gson.getAdapter(Date.class);
      this.chargingEndTimeAdapter = gson.getAdapter(Date.class);
      this.priceAdapter = gson.getAdapter(Double.class);
      this.priceFinalAdapter = gson.getAdapter(Double.class);
      this.durationInSecondsAdapter = gson.getAdapter(Long.class);
      this.currencyCodeAdapter = gson.getAdapter(String.class);
      this.transactionErrorCodeAdapter = gson.getAdapter(String.class);
      this.transactionErrorMessageAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, SessionTransaction object) throws IOException {
      // A null transaction is written as JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("transaction_id");
      transactionIdAdapter.write(jsonWriter, object.transactionId());
      jsonWriter.name("transaction_status");
      transactionStatusAdapter.write(jsonWriter, object.transactionStatus());
      jsonWriter.name("transaction_start_time");
      startTimeAdapter.write(jsonWriter, object.startTime());
      jsonWriter.name("transaction_end_time");
      endTimeAdapter.write(jsonWriter, object.endTime());
      jsonWriter.name("charging_start_time");
      chargingStartTimeAdapter.write(jsonWriter, object.chargingStartTime());
      jsonWriter.name("charging_end_time");
      chargingEndTimeAdapter.write(jsonWriter, object.chargingEndTime());
      // The preliminary price is held in the price property but travels under price_preliminary,
      // next to price_final.
      jsonWriter.name("price_preliminary");
      priceAdapter.write(jsonWriter, object.price());
      jsonWriter.name("price_final");
      priceFinalAdapter.write(jsonWriter, object.priceFinal());
      jsonWriter.name("duration_in_seconds");
      durationInSecondsAdapter.write(jsonWriter, object.durationInSeconds());
      jsonWriter.name("currency_code");
      currencyCodeAdapter.write(jsonWriter, object.currencyCode());
      jsonWriter.name("transaction_error_code");
      transactionErrorCodeAdapter.write(jsonWriter, object.transactionErrorCode());
      jsonWriter.name("transaction_error_message");
      transactionErrorMessageAdapter.write(jsonWriter, object.transactionErrorMessage());
      jsonWriter.endObject();
    }

    @Override
    public SessionTransaction read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields null after the token is consumed, keeping the
      // reader in step.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys missing from the JSON leave the strings, dates and prices null and the duration 0. So
      // an empty object {} still yields a SessionTransaction with every field unset.
      String transactionId;
      String transactionStatus;
      Date startTime;
      Date endTime;
      Date chargingStartTime = null;
      Date chargingEndTime = null;
      Double price = null;
      Double priceFinal = null;
      long durationInSeconds = 0l;
      String currencyCode = null;
      String transactionErrorCode = null;
      String transactionErrorMessage = null;
      transactionId = null;
      transactionStatus = null;
      startTime = null;
      endTime = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped. For example, {"duration_in_seconds": null,
        // "price_final": 12.5} gives durationInSeconds 0, priceFinal 12.5 and price null. This
        // also stops a null from being unboxed into the long duration.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "transaction_id": {
            transactionId = transactionIdAdapter.read(jsonReader);
            break;
          }
          case "transaction_status": {
            transactionStatus = transactionStatusAdapter.read(jsonReader);
            break;
          }
          case "transaction_start_time": {
            startTime = startTimeAdapter.read(jsonReader);
            break;
          }
          case "transaction_end_time": {
            endTime = endTimeAdapter.read(jsonReader);
            break;
          }
          case "charging_start_time": {
            chargingStartTime = chargingStartTimeAdapter.read(jsonReader);
            break;
          }
          case "charging_end_time": {
            chargingEndTime = chargingEndTimeAdapter.read(jsonReader);
            break;
          }
          case "price_preliminary": {
            price = priceAdapter.read(jsonReader);
            break;
          }
          case "price_final": {
            priceFinal = priceFinalAdapter.read(jsonReader);
            break;
          }
          case "duration_in_seconds": {
            // The Long is unboxed into the primitive local. A fractional number such as 12.5
            // cannot be read as a long, so the adapter throws and the read fails.
            durationInSeconds = durationInSecondsAdapter.read(jsonReader);
            break;
          }
          case "currency_code": {
            currencyCode = currencyCodeAdapter.read(jsonReader);
            break;
          }
          case "transaction_error_code": {
            transactionErrorCode = transactionErrorCodeAdapter.read(jsonReader);
            break;
          }
          case "transaction_error_message": {
            transactionErrorMessage = transactionErrorMessageAdapter.read(jsonReader);
            break;
          }
          // Unrecognised keys are skipped with their entire value, so extra fields in the payload
          // are ignored.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace. A newly supported key needs a local, a case above
      // and a matching position in this constructor call.
      jsonReader.endObject();
      return new AutoValue_SessionTransaction(
          transactionId,
          transactionStatus,
          startTime,
          endTime,
          chargingStartTime,
          chargingEndTime,
          price,
          priceFinal,
          durationInSeconds,
          currencyCode,
          transactionErrorCode,
          transactionErrorMessage);
    }
  }

}
