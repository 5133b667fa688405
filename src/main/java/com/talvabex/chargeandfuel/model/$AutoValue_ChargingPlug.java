/*
 * Converts ChargingPlug values to and from JSON objects through a nested Gson TypeAdapter. Its
 * keys differ from most accessor names, such as evse_name for name and evse_status for
 * occupiedStatus. The adapter's constructor fetches one delegate per property from the given Gson.
 * write emits all nine properties under fixed keys, and read collects them in any key order before
 * building an AutoValue_ChargingPlug. Write and read must use exactly the same keys for a value to
 * survive a round trip.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChargingPlug extends $$AutoValue_ChargingPlug {
  /**
   * Arguments reach the superclass in the received order. With seven String parameters, swapping
   * two would compile and silently exchange their values.
   */
  $AutoValue_ChargingPlug(
      String name,
      String plugType,
      String plugType2,
      String occupiedStatus,
      String currentType,
      String evseCode,
      boolean authRemoteAvailable,
      ValueUnitPair maxChargingPower,
      String localizedMaximumChargingPower) {
    super(name, plugType, plugType2, occupiedStatus, currentType, evseCode, authRemoteAvailable, maxChargingPower, localizedMaximumChargingPower);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ChargingPlug> {
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> plugTypeAdapter;
    private final TypeAdapter<String> plugType2Adapter;
    private final TypeAdapter<String> occupiedStatusAdapter;
    private final TypeAdapter<String> currentTypeAdapter;
    private final TypeAdapter<String> evseCodeAdapter;
    private final TypeAdapter<Boolean> authRemoteAvailableAdapter;
    private final TypeAdapter<ValueUnitPair> maxChargingPowerAdapter;
    private final TypeAdapter<String> localizedMaximumChargingPowerAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.plugTypeAdapter = gson.getAdapter(String.class);
      this.plugType2Adapter = gson.getAdapter(String.class);
      this.occupiedStatusAdapter = gson.getAdapter(String.class);
      this.currentTypeAdapter = gson.getAdapter(String.class);
      this.evseCodeAdapter = gson.getAdapter(String.class);
      this.authRemoteAvailableAdapter = gson.getAdapter(Boolean.class);
      // maxChargingPower is converted as a nested object by the ValueUnitPair delegate, not as a
      // plain number.
      this.maxChargingPowerAdapter = gson.getAdapter(ValueUnitPair.class);
      this.localizedMaximumChargingPowerAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ChargingPlug object) throws IOException {
      // A null plug is written as a JSON null, matching read, which returns null for one; inside a
      // charging_plugs array this keeps the element count.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("evse_name");
      nameAdapter.write(jsonWriter, object.name());
      jsonWriter.name("plug_type_code");
      plugTypeAdapter.write(jsonWriter, object.plugType());
      jsonWriter.name("plug_type2_code");
      plugType2Adapter.write(jsonWriter, object.plugType2());
      jsonWriter.name("evse_status");
      occupiedStatusAdapter.write(jsonWriter, object.occupiedStatus());
      jsonWriter.name("current_type_code");
      currentTypeAdapter.write(jsonWriter, object.currentType());
      jsonWriter.name("evse_code");
      evseCodeAdapter.write(jsonWriter, object.evseCode());
      // authRemoteAvailable is a primitive in the constructor, so it goes out as true or false
      // under auth_remote_enabled.
      jsonWriter.name("auth_remote_enabled");
      authRemoteAvailableAdapter.write(jsonWriter, object.authRemoteAvailable());
      jsonWriter.name("max_charging_power_kva");
      maxChargingPowerAdapter.write(jsonWriter, object.maxChargingPower());
      // This key's spelling differs from the accessor name localizedMaximumChargingPower. read
      // matches this same spelling, so changing it in only one place loses the value on the next
      // read, and input keyed with the accessor spelling is skipped as unknown.
      jsonWriter.name("localizedMaxiumumChargingPower");
      localizedMaximumChargingPowerAdapter.write(jsonWriter, object.localizedMaximumChargingPower());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ChargingPlug read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed and yields a null plug.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String plugType = null;
      String plugType2 = null;
      String occupiedStatus = null;
      String currentType = null;
      String evseCode = null;
      // authRemoteAvailable defaults to false when auth_remote_enabled is absent or null; every
      // other local defaults to null.
      boolean authRemoteAvailable = false;
      ValueUnitPair maxChargingPower = null;
      String localizedMaximumChargingPower = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the local keeps its default and the boolean
        // unboxing never meets null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // When a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "evse_name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "plug_type_code": {
            plugType = plugTypeAdapter.read(jsonReader);
            break;
          }
          case "plug_type2_code": {
            plugType2 = plugType2Adapter.read(jsonReader);
            break;
          }
          case "evse_status": {
            occupiedStatus = occupiedStatusAdapter.read(jsonReader);
            break;
          }
          case "current_type_code": {
            currentType = currentTypeAdapter.read(jsonReader);
            break;
          }
          case "evse_code": {
            evseCode = evseCodeAdapter.read(jsonReader);
            break;
          }
          case "auth_remote_enabled": {
            authRemoteAvailable = authRemoteAvailableAdapter.read(jsonReader);
            break;
          }
          // The ValueUnitPair delegate must consume the whole nested value so that the loop
          // resumes at the next key.
          case "max_charging_power_kva": {
            maxChargingPower = maxChargingPowerAdapter.read(jsonReader);
            break;
          }
          case "localizedMaxiumumChargingPower": {
            localizedMaximumChargingPower = localizedMaximumChargingPowerAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole value, so extra fields do not fail the read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace before the plug is built from the locals.
      jsonReader.endObject();
      return new AutoValue_ChargingPlug(
          name,
          plugType,
          plugType2,
          occupiedStatus,
          currentType,
          evseCode,
          authRemoteAvailable,
          maxChargingPower,
          localizedMaximumChargingPower);
    }
  }

}
