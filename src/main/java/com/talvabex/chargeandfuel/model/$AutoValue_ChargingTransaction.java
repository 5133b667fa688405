/*
 * Maps a charging transaction to and from a JSON object whose snake_case keys differ from the
 * accessor names, such as transaction_start_time for startTime and charging_plug for plug. The
 * nested GsonTypeAdapter takes one adapter per field from a Gson instance when it is constructed.
 * Its write method emits the nine keys in a fixed order. Its read method accepts them in any order
 * and builds AutoValue_ChargingTransaction from the collected locals. The outer constructor only
 * passes all nine values up to its superclass in the same order.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

@SuppressWarnings("all")
abstract class $AutoValue_ChargingTransaction extends $$AutoValue_ChargingTransaction {
  /**
   * Arguments must keep the declared order, because the superclass constructor takes the same
   * positional list and the several String or Date parameters could be swapped without a type
   * error.
   */
  $AutoValue_ChargingTransaction(
      String transactionId,
      String transactionStatus,
      Date startTime,
      Date endTime,
      int durationInSeconds,
      Double price,
      String currencyCode,
      Poi poi,
      ChargingPlug plug) {
    super(transactionId, transactionStatus, startTime, endTime, durationInSeconds, price, currencyCode, poi, plug);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ChargingTransaction> {
    private final TypeAdapter<String> transactionIdAdapter;

    private final TypeAdapter<String> transactionStatusAdapter;

    private final TypeAdapter<Date> startTimeAdapter;

    private final TypeAdapter<Date> endTimeAdapter;

    private final TypeAdapter<Integer> durationInSecondsAdapter;

    private final TypeAdapter<Double> priceAdapter;

    private final TypeAdapter<String> currencyCodeAdapter;

    private final TypeAdapter<Poi> poiAdapter;

    private final TypeAdapter<ChargingPlug> plugAdapter;

    /**
     * Adapters are resolved once here and reused on every call, so the Date, Poi and ChargingPlug
     * formats follow whatever the given Gson provides for those types.
     */
    public GsonTypeAdapter(Gson gson) {
      this.transactionIdAdapter = gson.getAdapter(String.class);
      this.transactionStatusAdapter = gson.getAdapter(String.class);
      this.startTimeAdapter = gson.getAdapter(Date.class);
      this.endTimeAdapter = gson.getAdapter(Date.class);
      this.durationInSecondsAdapter = gson.getAdapter(Integer.class);
      this.priceAdapter = gson.getAdapter(Double.class);
      this.currencyCodeAdapter = gson.getAdapter(String.class);
      this.poiAdapter = gson.getAdapter(Poi.class);
      this.plugAdapter = gson.getAdapter(ChargingPlug.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ChargingTransaction object) throws IOException {
      // A null transaction becomes a JSON null rather than an empty object, and read turns that
      // back into null.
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
      jsonWriter.name("duration_in_seconds");
      // The int duration is boxed to Integer for its adapter, so it is written as a number
      // whenever the object is written, 0 included, unlike the nullable fields.
      durationInSecondsAdapter.write(jsonWriter, object.durationInSeconds());
      jsonWriter.name("price");
      // price is a Double and may be null; a null value still goes through its adapter, and
      // whether the key then appears depends on the writer's null setting.
      priceAdapter.write(jsonWriter, object.price());
      jsonWriter.name("currency_code");
      currencyCodeAdapter.write(jsonWriter, object.currencyCode());
      jsonWriter.name("poi");
      poiAdapter.write(jsonWriter, object.poi());
      jsonWriter.name("charging_plug");
      plugAdapter.write(jsonWriter, object.plug());
      jsonWriter.endObject();
    }

    @Override
    public ChargingTransaction read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String transactionId = null;
      String transactionStatus = null;
      Date startTime = null;
      Date endTime = null;
      // Locals start at null, or at 0 for the int duration, so any key absent from the input
      // yields those values; a transaction without duration_in_seconds reads as 0 seconds.
      int durationInSeconds = 0;
      Double price = null;
      String currencyCode = null;
      Poi poi = null;
      ChargingPlug plug = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, leaving its local at the
        // default; without this, unboxing a null Integer into durationInSeconds would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order, and if a key repeats, the last value wins because each
        // case simply overwrites its local.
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
          case "duration_in_seconds": {
            durationInSeconds = durationInSecondsAdapter.read(jsonReader);
            break;
          }
          case "price": {
            price = priceAdapter.read(jsonReader);
            break;
          }
          case "currency_code": {
            currencyCode = currencyCodeAdapter.read(jsonReader);
            break;
          }
          case "poi": {
            poi = poiAdapter.read(jsonReader);
            break;
          }
          case "charging_plug": {
            plug = plugAdapter.read(jsonReader);
            break;
          }
          // Any other key has its whole value skipped, including nested objects or arrays, so
          // extra keys in the input do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ChargingTransaction(
          transactionId,
          transactionStatus,
          startTime,
          endTime,
          durationInSeconds,
          price,
          currencyCode,
          poi,
          plug);
    }
  }
}
