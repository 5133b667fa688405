/*
 * Maps counts of free, occupied and unknown-status plugs to and from a JSON object keyed
 * evse_free, evse_occupied and evse_unknown. GsonTypeAdapter obtains an Integer adapter per count
 * from Gson. Its write method emits the three counts in that order, and read collects them in any
 * order into AutoValue_PlugsByStatus.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
abstract class $AutoValue_PlugsByStatus extends $$AutoValue_PlugsByStatus {
  $AutoValue_PlugsByStatus(
      int numberOfFreePlugs,
      int numberOfOccupiedPlugs,
      int numberOfUnknownPlugs) {
    super(numberOfFreePlugs, numberOfOccupiedPlugs, numberOfUnknownPlugs);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PlugsByStatus> {
    private final TypeAdapter<Integer> numberOfFreePlugsAdapter;

    private final TypeAdapter<Integer> numberOfOccupiedPlugsAdapter;

    private final TypeAdapter<Integer> numberOfUnknownPlugsAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.numberOfFreePlugsAdapter = gson.getAdapter(Integer.class);
      this.numberOfOccupiedPlugsAdapter = gson.getAdapter(Integer.class);
      this.numberOfUnknownPlugsAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PlugsByStatus object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Counts are primitive ints, so all three keys are written whenever the object is, zeros
      // included.
      jsonWriter.name("evse_free");
      numberOfFreePlugsAdapter.write(jsonWriter, object.numberOfFreePlugs());
      jsonWriter.name("evse_occupied");
      numberOfOccupiedPlugsAdapter.write(jsonWriter, object.numberOfOccupiedPlugs());
      jsonWriter.name("evse_unknown");
      numberOfUnknownPlugsAdapter.write(jsonWriter, object.numberOfUnknownPlugs());
      jsonWriter.endObject();
    }

    @Override
    public PlugsByStatus read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Counts default to 0, so a missing or null key looks the same as zero plugs; for
      // {"evse_free": 2} the result is 2 free, 0 occupied and 0 unknown.
      int numberOfFreePlugs = 0;
      int numberOfOccupiedPlugs = 0;
      int numberOfUnknownPlugs = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null avoids unboxing a null Integer into an int count, which would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "evse_free": {
            numberOfFreePlugs = numberOfFreePlugsAdapter.read(jsonReader);
            break;
          }
          case "evse_occupied": {
            numberOfOccupiedPlugs = numberOfOccupiedPlugsAdapter.read(jsonReader);
            break;
          }
          case "evse_unknown": {
            numberOfUnknownPlugs = numberOfUnknownPlugsAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Each count is passed on exactly as read, with no range check and no check that the three
      // agree with one another.
      return new AutoValue_PlugsByStatus(
          numberOfFreePlugs,
          numberOfOccupiedPlugs,
          numberOfUnknownPlugs);
    }
  }
}
