/*
 * Adds a Gson TypeAdapter that writes a SearchPrediction as a JSON object with four string keys
 * and reads such an object back into an AutoValue_SearchPrediction. Writing emits the keys in a
 * fixed order. Reading accepts them in any order, skips unknown keys and ignores JSON null
 * members. Every value passes through the null-rejecting constructor, so an object lacking any of
 * the four keys fails to parse.
 */
package com.talvabex.chargeandfuel.activities.map;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_SearchPrediction extends $$AutoValue_SearchPrediction {

    $AutoValue_SearchPrediction(
            String fullText,
            String primaryText,
            String secondaryText,
            String placeID) {
        super(fullText, primaryText, secondaryText, placeID);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SearchPrediction> {
        private final TypeAdapter<String> fullTextAdapter;
        private final TypeAdapter<String> primaryTextAdapter;
        private final TypeAdapter<String> secondaryTextAdapter;
        private final TypeAdapter<String> placeIDAdapter;

        /**
         * Each field is given the String adapter that the supplied Gson instance returns, so any
         * String handling registered on that Gson also applies here.
         */
        public GsonTypeAdapter(Gson gson) {
            this.fullTextAdapter = gson.getAdapter(String.class);
            this.primaryTextAdapter = gson.getAdapter(String.class);
            this.secondaryTextAdapter = gson.getAdapter(String.class);
            this.placeIDAdapter = gson.getAdapter(String.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, SearchPrediction object) throws IOException {
            // A null prediction is written as a JSON null rather than an empty object, which keeps
            // it symmetric with read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("fullText");
            fullTextAdapter.write(jsonWriter, object.fullText());
            jsonWriter.name("primaryText");
            primaryTextAdapter.write(jsonWriter, object.primaryText());
            jsonWriter.name("secondaryText");
            secondaryTextAdapter.write(jsonWriter, object.secondaryText());
            jsonWriter.name("placeID");
            placeIDAdapter.write(jsonWriter, object.placeID());
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public SearchPrediction read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and returned as null without building an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String fullText = null;
            String primaryText = null;
            String secondaryText = null;
            String placeID = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A member whose value is null is consumed and left unset. For example,
                // {"fullText":null,...} leaves fullText null, and the final constructor call then
                // throws NullPointerException("Null fullText"). An absent key behaves the same
                // way.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key appears more than once, the later value overwrites the earlier one.
                switch (_name) {
                    case "fullText": {
                        fullText = fullTextAdapter.read(jsonReader);
                        break;
                    }
                    case "primaryText": {
                        primaryText = primaryTextAdapter.read(jsonReader);
                        break;
                    }
                    case "secondaryText": {
                        secondaryText = secondaryTextAdapter.read(jsonReader);
                        break;
                    }
                    case "placeID": {
                        placeID = placeIDAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys have their values skipped, so extra JSON fields do not
                        // break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_SearchPrediction(fullText, primaryText, secondaryText, placeID);
        }
    }
}
