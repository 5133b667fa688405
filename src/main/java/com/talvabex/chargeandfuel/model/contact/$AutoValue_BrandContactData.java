/*
 * Converts BrandContactData to and from JSON with Gson's streaming API, using the keys "name" and
 * "countries". The adapter takes a Gson instance once and keeps the adapters it fetches from it.
 * Writing emits both keys in a fixed order. Reading accepts the keys in any order, skips unknown
 * ones and builds the final Parcelable subclass.
 */
package com.talvabex.chargeandfuel.model.contact;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_BrandContactData extends $$AutoValue_BrandContactData {

  $AutoValue_BrandContactData(
      String name,
      List<CountryContactData> countriesContactData) {
    super(name, countriesContactData);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BrandContactData> {
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<List<CountryContactData>> countriesContactDataAdapter;
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      // The parameterized token makes Gson resolve a list adapter whose elements go through
      // whatever adapter that Gson instance has for CountryContactData.
      this.countriesContactDataAdapter = (TypeAdapter<List<CountryContactData>>) gson.getAdapter(TypeToken.getParameterized(List.class, CountryContactData.class));
    }
    @SuppressWarnings("unchecked")
    @Override public void write(JsonWriter jsonWriter, BrandContactData object) throws IOException {
      // A null object becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      this.nameAdapter.write(jsonWriter, object.name());
      jsonWriter.name("countries");
      this.countriesContactDataAdapter.write(jsonWriter, object.countriesContactData());
      jsonWriter.endObject();
    }
    @SuppressWarnings("unchecked")
    @Override public BrandContactData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      List<CountryContactData> countriesContactData = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null for a key is consumed and ignored, so the local keeps its null
        // default; if a key repeats, the last non-null value wins.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name = this.nameAdapter.read(jsonReader);
            break;
          }
          case "countries": {
            countriesContactData = this.countriesContactDataAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A document without a non-null "name" leaves name null, and this constructor then throws
      // NullPointerException.
      return new AutoValue_BrandContactData(name, countriesContactData);
    }
  }

}
