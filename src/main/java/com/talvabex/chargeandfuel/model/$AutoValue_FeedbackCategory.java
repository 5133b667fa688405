/*
 * Maps a feedback category to and from JSON; the category holds an id, a name and a list of child
 * categories under the key subs. GsonTypeAdapter gets its three adapters from Gson when
 * constructed. Its write method emits id, name and subs, and read rebuilds
 * AutoValue_FeedbackCategory. Child elements are handled by whatever adapter that Gson provides
 * for FeedbackCategory, so categories can nest inside subs.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_FeedbackCategory extends $$AutoValue_FeedbackCategory {
  $AutoValue_FeedbackCategory(
      int id,
      String name,
      List<FeedbackCategory> subCategories) {
    super(id, name, subCategories);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FeedbackCategory> {
    private final TypeAdapter<Integer> idAdapter;

    private final TypeAdapter<String> nameAdapter;

    private final TypeAdapter<List<FeedbackCategory>> subCategoriesAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Integer.class);
      this.nameAdapter = gson.getAdapter(String.class);
      // TypeToken.getParameterized keeps the element type FeedbackCategory at runtime, which a
      // plain List.class would lose; its result is typed with a wildcard, hence the unchecked
      // cast.
      this.subCategoriesAdapter = (TypeAdapter<List<FeedbackCategory>>) gson.getAdapter(TypeToken.getParameterized(List.class, FeedbackCategory.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, FeedbackCategory object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.id());
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.name());
      jsonWriter.name("subs");
      subCategoriesAdapter.write(jsonWriter, object.subCategories());
      jsonWriter.endObject();
    }

    @Override
    public FeedbackCategory read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing or null id reads as 0, and a missing or null subs leaves subCategories null
      // rather than an empty list.
      int id = 0;
      String name = null;
      List<FeedbackCategory> subCategories = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "subs": {
            subCategories = subCategoriesAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FeedbackCategory(
          id,
          name,
          subCategories);
    }
  }
}
