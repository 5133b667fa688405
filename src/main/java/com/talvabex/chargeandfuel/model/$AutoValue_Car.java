/*
 * Converts Car values to and from JSON objects through a Gson TypeAdapter nested in an abstract
 * Car subclass, whose constructor only forwards all twelve properties to its superclass. The
 * adapter's constructor looks up one delegate adapter per property from the supplied Gson, once.
 * write emits every property under a fixed key in a fixed order. read accepts keys in any order,
 * keeps the last value seen for each, and builds an AutoValue_Car from the collected locals. The
 * keys used by write and read must stay identical for a value to survive a round trip.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Car extends $$AutoValue_Car {
  /**
   * Arguments reach the superclass in the order received. Several neighbours share a type (three
   * Strings, five ValueUnitPairs, two booleans), so reordering them would still compile but would
   * silently swap values.
   */
  $AutoValue_Car(String code,
      String make,
      String model, int producedUntilYear,
      ValueUnitPair maxChargingPowerAC,
      ValueUnitPair maxChargingPowerDC,
      ValueUnitPair consumption,
      ValueUnitPair capacity,
      ValueUnitPair maxRange,
      boolean isSelected,
      boolean userVehicle,
      String vehicleType) {
    super(code, make, model, producedUntilYear, maxChargingPowerAC, maxChargingPowerDC,
        consumption, capacity, maxRange, isSelected, userVehicle, vehicleType);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Car> {
    private final TypeAdapter<String> codeAdapter;
    private final TypeAdapter<String> makeAdapter;
    private final TypeAdapter<String> modelAdapter;
    private final TypeAdapter<Integer> producedUntilYearAdapter;
    private final TypeAdapter<ValueUnitPair> maxChargingPowerACAdapter;
    private final TypeAdapter<ValueUnitPair> maxChargingPowerDCAdapter;
    private final TypeAdapter<ValueUnitPair> consumptionAdapter;
    private final TypeAdapter<ValueUnitPair> capacityAdapter;
    private final TypeAdapter<ValueUnitPair> maxRangeAdapter;
    private final TypeAdapter<Boolean> isSelectedAdapter;
    private final TypeAdapter<Boolean> userVehicleAdapter;
    private final TypeAdapter<String> vehicleTypeAdapter;
    /**
     * Each delegate is fetched once per adapter instance, so read and write do no lookup per call.
     * Properties of the same type still get separate fields.
     */
    public GsonTypeAdapter(Gson gson) {
      this.codeAdapter = gson.getAdapter(String.class);
      this.makeAdapter = gson.getAdapter(String.class);
      this.modelAdapter = gson.getAdapter(String.class);
      // producedUntilYear goes through the boxed Integer delegate: write autoboxes the int and
      // read unboxes the result. The null skip in read keeps that unboxing from meeting a JSON
      // null.
      this.producedUntilYearAdapter = gson.getAdapter(Integer.class);
      this.maxChargingPowerACAdapter = gson.getAdapter(ValueUnitPair.class);
      this.maxChargingPowerDCAdapter = gson.getAdapter(ValueUnitPair.class);
      this.consumptionAdapter = gson.getAdapter(ValueUnitPair.class);
      this.capacityAdapter = gson.getAdapter(ValueUnitPair.class);
      this.maxRangeAdapter = gson.getAdapter(ValueUnitPair.class);
      this.isSelectedAdapter = gson.getAdapter(Boolean.class);
      this.userVehicleAdapter = gson.getAdapter(Boolean.class);
      this.vehicleTypeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Car object) throws IOException {
      // A null Car is written as a JSON null rather than an empty object, which matches read
      // returning null for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("code");
      codeAdapter.write(jsonWriter, object.code());
      jsonWriter.name("make");
      makeAdapter.write(jsonWriter, object.make());
      jsonWriter.name("model");
      modelAdapter.write(jsonWriter, object.model());
      jsonWriter.name("producedUntilYear");
      producedUntilYearAdapter.write(jsonWriter, object.producedUntilYear());
      // These keys do not follow the accessor names: "maxChargingPowerAc" carries
      // maxChargingPowerAC(). The keys in read must stay identical, or values written here are
      // lost on the next read.
      jsonWriter.name("maxChargingPowerAc");
      maxChargingPowerACAdapter.write(jsonWriter, object.maxChargingPowerAC());
      jsonWriter.name("maxChargingPowerDc");
      maxChargingPowerDCAdapter.write(jsonWriter, object.maxChargingPowerDC());
      jsonWriter.name("consumption");
      consumptionAdapter.write(jsonWriter, object.consumption());
      jsonWriter.name("capacity");
      capacityAdapter.write(jsonWriter, object.capacity());
      jsonWriter.name("maxRange");
      maxRangeAdapter.write(jsonWriter, object.maxRange());
      // isSelected and userVehicle are primitive booleans in the constructor, and here they go
      // through Boolean delegates as true or false.
      jsonWriter.name("isSelected");
      isSelectedAdapter.write(jsonWriter, object.isSelected());
      jsonWriter.name("userVehicle");
      userVehicleAdapter.write(jsonWriter, object.userVehicle());
      jsonWriter.name("vehicleType");
      vehicleTypeAdapter.write(jsonWriter, object.vehicleType());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Car read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Car; nextNull must consume it so the reader moves past
      // that token.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String code = null;
      String make = null;
      String model = null;
      // Keys that are absent or null leave these defaults: null for objects, 0 for
      // producedUntilYear and false for both booleans. For example, {"code":"A1"} alone gives
      // producedUntilYear 0 and isSelected false.
      int producedUntilYear = 0;
      ValueUnitPair maxChargingPowerAC = null;
      ValueUnitPair maxChargingPowerDC = null;
      ValueUnitPair consumption = null;
      ValueUnitPair capacity = null;
      ValueUnitPair maxRange = null;
      boolean isSelected = false;
      boolean userVehicle = false;
      String vehicleType = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the property keeps its default. The unboxing
        // reads of producedUntilYear and the booleans therefore never receive null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // When a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "code": {
            code = codeAdapter.read(jsonReader);
            break;
          }
          case "make": {
            make = makeAdapter.read(jsonReader);
            break;
          }
          case "model": {
            model = modelAdapter.read(jsonReader);
            break;
          }
          case "producedUntilYear": {
            producedUntilYear = producedUntilYearAdapter.read(jsonReader);
            break;
          }
          case "maxChargingPowerAc": {
            maxChargingPowerAC = maxChargingPowerACAdapter.read(jsonReader);
            break;
          }
          case "maxChargingPowerDc": {
            maxChargingPowerDC = maxChargingPowerDCAdapter.read(jsonReader);
            break;
          }
          case "consumption": {
            consumption = consumptionAdapter.read(jsonReader);
            break;
          }
          case "capacity": {
            capacity = capacityAdapter.read(jsonReader);
            break;
          }
          case "maxRange": {
            maxRange = maxRangeAdapter.read(jsonReader);
            break;
          }
          case "isSelected": {
            isSelected = isSelectedAdapter.read(jsonReader);
            break;
          }
          case "userVehicle": {
            userVehicle = userVehicleAdapter.read(jsonReader);
            break;
          }
          case "vehicleType": {
            vehicleType = vehicleTypeAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value, nested or not, so extra
          // input fields do not fail the read. This includes accessor-style names such as
          // "maxChargingPowerAC".
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace, and only then is the Car built from the locals.
      jsonReader.endObject();
      return new AutoValue_Car(
          code,
          make,
          model,
          producedUntilYear,
          maxChargingPowerAC,
          maxChargingPowerDC,
          consumption,
          capacity,
          maxRange,
          isSelected,
          userVehicle,
          vehicleType);
    }
  }

}
