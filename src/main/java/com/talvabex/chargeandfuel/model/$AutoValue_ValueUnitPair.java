/*
 * Converts ValueUnitPair to and from a two-key JSON object, value and unit, through Gson, and
 * forwards the constructor's arguments to $$AutoValue_ValueUnitPair. GsonTypeAdapter writes both
 * keys. read accepts them in any order, consuming null values and skipping unknown keys.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ValueUnitPair extends $$AutoValue_ValueUnitPair {

  $AutoValue_ValueUnitPair(
      double value,
      String unit) {
    super(value, unit);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ValueUnitPair> {
    private final TypeAdapter<Double> valueAdapter;
    private final TypeAdapter<String> unitAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.valueAdapter = gson.getAdapter(Double.class);
      this.unitAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ValueUnitPair object) throws IOException {
      // A null pair is written as JSON null, and read returns null for that token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("value");
      valueAdapter.write(jsonWriter, object.value());
      jsonWriter.name("unit");
      unitAdapter.write(jsonWriter, object.unit());
      jsonWriter.endObject();
    }

    @Override
    public ValueUnitPair read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing or null value reads as 0.0 and a missing or null unit as null. So {"unit": "kW"}
      // yields 0.0 with unit kW, and {} yields 0.0 with no unit rather than a null pair.
      double value = 0.0d;
      String unit = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "value": {
            value = valueAdapter.read(jsonReader);
            break;
          }
          case "unit": {
            unit = unitAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped together with its value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ValueUnitPair(
          value,
          unit);
    }
  }

}
