/*
 * Maps app configuration to and from a JSON object with eleven keys: two version strings, a lock
 * flag with a title and message, two price texts, and four float prices for AC and DC per minute
 * and per session. GsonTypeAdapter fetches one adapter per field from Gson when constructed. Its
 * write method emits all keys in a fixed order, while read fills locals in whatever order the keys
 * arrive and passes them to AutoValue_Config. The outer constructor forwards the same eleven
 * values, in the same order, to its superclass.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
abstract class $AutoValue_Config extends $$AutoValue_Config {
  /**
   * The four float parameters are positional and share one type, so a swapped pair of AC and DC
   * prices would compile unnoticed; this order must match the super call and AutoValue_Config's
   * constructor call in read.
   */
  $AutoValue_Config(
      String androidVersion,
      String iosVersion,
      boolean isLockEnabled,
      String lockTitle,
      String lockMessage,
      String priceTextAC,
      String priceTextDC,
      float pricePerMinuteAC,
      float pricePerMinuteDC,
      float pricePerSessionAC,
      float pricePerSessionDC) {
    super(androidVersion, iosVersion, isLockEnabled, lockTitle, lockMessage, priceTextAC, priceTextDC, pricePerMinuteAC, pricePerMinuteDC, pricePerSessionAC, pricePerSessionDC);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Config> {
    private final TypeAdapter<String> androidVersionAdapter;

    private final TypeAdapter<String> iosVersionAdapter;

    private final TypeAdapter<Boolean> isLockEnabledAdapter;

    private final TypeAdapter<String> lockTitleAdapter;

    private final TypeAdapter<String> lockMessageAdapter;

    private final TypeAdapter<String> priceTextACAdapter;

    private final TypeAdapter<String> priceTextDCAdapter;

    private final TypeAdapter<Float> pricePerMinuteACAdapter;

    private final TypeAdapter<Float> pricePerMinuteDCAdapter;

    private final TypeAdapter<Float> pricePerSessionACAdapter;

    private final TypeAdapter<Float> pricePerSessionDCAdapter;

    /**
     * Adapters come from the given Gson once and are reused; the code keeps one field per JSON key
     * even where several fields share a type.
     */
    public GsonTypeAdapter(Gson gson) {
      this.androidVersionAdapter = gson.getAdapter(String.class);
      this.iosVersionAdapter = gson.getAdapter(String.class);
      this.isLockEnabledAdapter = gson.getAdapter(Boolean.class);
      this.lockTitleAdapter = gson.getAdapter(String.class);
      this.lockMessageAdapter = gson.getAdapter(String.class);
      this.priceTextACAdapter = gson.getAdapter(String.class);
      this.priceTextDCAdapter = gson.getAdapter(String.class);
      this.pricePerMinuteACAdapter = gson.getAdapter(Float.class);
      this.pricePerMinuteDCAdapter = gson.getAdapter(Float.class);
      this.pricePerSessionACAdapter = gson.getAdapter(Float.class);
      this.pricePerSessionDCAdapter = gson.getAdapter(Float.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Config object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("android_version");
      androidVersionAdapter.write(jsonWriter, object.androidVersion());
      jsonWriter.name("ios_version");
      iosVersionAdapter.write(jsonWriter, object.iosVersion());
      // The key is lock_is_enabled, which does not follow the accessor's word order, so a rename
      // must keep this string and the matching case in read in step.
      jsonWriter.name("lock_is_enabled");
      isLockEnabledAdapter.write(jsonWriter, object.isLockEnabled());
      jsonWriter.name("lock_title");
      lockTitleAdapter.write(jsonWriter, object.lockTitle());
      jsonWriter.name("lock_message");
      lockMessageAdapter.write(jsonWriter, object.lockMessage());
      jsonWriter.name("price_text_ac");
      priceTextACAdapter.write(jsonWriter, object.priceTextAC());
      jsonWriter.name("price_text_dc");
      priceTextDCAdapter.write(jsonWriter, object.priceTextDC());
      jsonWriter.name("price_ac_per_minute");
      // The float prices are boxed to Float and written whenever the object is, so a price of 0
      // appears as 0 rather than being left out.
      pricePerMinuteACAdapter.write(jsonWriter, object.pricePerMinuteAC());
      jsonWriter.name("price_dc_per_minute");
      pricePerMinuteDCAdapter.write(jsonWriter, object.pricePerMinuteDC());
      jsonWriter.name("price_ac_per_session");
      pricePerSessionACAdapter.write(jsonWriter, object.pricePerSessionAC());
      jsonWriter.name("price_dc_per_session");
      pricePerSessionDCAdapter.write(jsonWriter, object.pricePerSessionDC());
      jsonWriter.endObject();
    }

    @Override
    public Config read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String androidVersion = null;
      String iosVersion = null;
      // Primitive locals default to false and 0, so a config missing lock_is_enabled reads with
      // isLockEnabled false, and a missing price_ac_per_minute reads as 0.0.
      boolean isLockEnabled = false;
      String lockTitle = null;
      String lockMessage = null;
      String priceTextAC = null;
      String priceTextDC = null;
      float pricePerMinuteAC = 0;
      float pricePerMinuteDC = 0;
      float pricePerSessionAC = 0;
      float pricePerSessionDC = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before the switch, so a null price keeps 0 instead of unboxing a
        // null Float and throwing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "android_version": {
            androidVersion = androidVersionAdapter.read(jsonReader);
            break;
          }
          case "ios_version": {
            iosVersion = iosVersionAdapter.read(jsonReader);
            break;
          }
          case "lock_is_enabled": {
            // The Boolean adapter's result is unboxed into the primitive local; the null check
            // above is what keeps this from throwing.
            isLockEnabled = isLockEnabledAdapter.read(jsonReader);
            break;
          }
          case "lock_title": {
            lockTitle = lockTitleAdapter.read(jsonReader);
            break;
          }
          case "lock_message": {
            lockMessage = lockMessageAdapter.read(jsonReader);
            break;
          }
          case "price_text_ac": {
            priceTextAC = priceTextACAdapter.read(jsonReader);
            break;
          }
          case "price_text_dc": {
            priceTextDC = priceTextDCAdapter.read(jsonReader);
            break;
          }
          case "price_ac_per_minute": {
            // Values go through Gson's Float adapter, so a JSON number such as 0.35 is stored as
            // the nearest float, 0.35f.
            pricePerMinuteAC = pricePerMinuteACAdapter.read(jsonReader);
            break;
          }
          case "price_dc_per_minute": {
            pricePerMinuteDC = pricePerMinuteDCAdapter.read(jsonReader);
            break;
          }
          case "price_ac_per_session": {
            pricePerSessionAC = pricePerSessionACAdapter.read(jsonReader);
            break;
          }
          case "price_dc_per_session": {
            pricePerSessionDC = pricePerSessionDCAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any subset of keys, including an empty object {}, still yields a Config, with null
      // strings, a false flag and zero prices.
      return new AutoValue_Config(
          androidVersion,
          iosVersion,
          isLockEnabled,
          lockTitle,
          lockMessage,
          priceTextAC,
          priceTextDC,
          pricePerMinuteAC,
          pricePerMinuteDC,
          pricePerSessionAC,
          pricePerSessionDC);
    }
  }
}
