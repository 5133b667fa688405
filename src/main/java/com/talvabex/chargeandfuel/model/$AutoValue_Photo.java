/*
 * Maps a photo to and from a JSON object with a single key, photo_code, which holds its code
 * string. GsonTypeAdapter writes that one key and reads it back into AutoValue_Photo, and the
 * constructor forwards the code to its superclass.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
abstract class $AutoValue_Photo extends $$AutoValue_Photo {
  $AutoValue_Photo(
      String code) {
    super(code);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Photo> {
    private final TypeAdapter<String> codeAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.codeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Photo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key photo_code differs from the accessor name code, so both this line and the
      // case in read must change together.
      jsonWriter.name("photo_code");
      codeAdapter.write(jsonWriter, object.code());
      jsonWriter.endObject();
    }

    @Override
    public Photo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // If photo_code is missing or null, the result is still a Photo, with a null code; other
      // keys are skipped.
      String code = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "photo_code": {
            code = codeAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Photo(
          code);
    }
  }
}
