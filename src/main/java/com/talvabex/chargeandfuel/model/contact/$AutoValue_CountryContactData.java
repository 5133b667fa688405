/*
 * Reads and writes CountryContactData as a JSON object with the keys "name", "supportInfoText" and
 * "supportContactText", each handled by a String adapter fetched from the given Gson. Writing
 * always emits all three keys in that order. Reading walks the object's entries in whatever order
 * they arrive, fills three locals and passes them to the final subclass constructor.
 */
package com.talvabex.chargeandfuel.model.contact;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_CountryContactData extends $$AutoValue_CountryContactData {

  $AutoValue_CountryContactData(
      String name,
      String supportInfoText,
      String supportContactText) {
    super(name, supportInfoText, supportContactText);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CountryContactData> {
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> supportInfoTextAdapter;
    private final TypeAdapter<String> supportContactTextAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.supportInfoTextAdapter = gson.getAdapter(String.class);
      this.supportContactTextAdapter = gson.getAdapter(String.class);
    }
    @SuppressWarnings("unchecked")
    @Override public void write(JsonWriter jsonWriter, CountryContactData object) throws IOException {
      // A null object is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      this.nameAdapter.write(jsonWriter, object.name());
      jsonWriter.name("supportInfoText");
      this.supportInfoTextAdapter.write(jsonWriter, object.supportInfoText());
      jsonWriter.name("supportContactText");
      this.supportContactTextAdapter.write(jsonWriter, object.supportContactText());
      jsonWriter.endObject();
    }
    @SuppressWarnings("unchecked")
    @Override public CountryContactData read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object reads back as a null reference; the token is
      // consumed first so the reader stays in step.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String supportInfoText = null;
      String supportContactText = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null-valued keys are consumed and skipped, so for example
        // {"name":"FR","supportInfoText":null} yields name "FR" with both texts null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name = this.nameAdapter.read(jsonReader);
            break;
          }
          case "supportInfoText": {
            supportInfoText = this.supportInfoTextAdapter.read(jsonReader);
            break;
          }
          case "supportContactText": {
            supportContactText = this.supportContactTextAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested objects included,
            // so extra fields in the JSON have no effect.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If "name" was absent or null, this constructor call throws NullPointerException.
      return new AutoValue_CountryContactData(name, supportInfoText, supportContactText);
    }
  }

}
