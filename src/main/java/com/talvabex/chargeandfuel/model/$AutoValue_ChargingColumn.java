/*
 * Maps ChargingColumn values to and from JSON objects whose snake_case keys often differ from the
 * accessor names, such as operator_code for providerCode or number_of_plugs_in_status_ac for
 * plugsInAC. A nested Gson TypeAdapter holds one delegate per property, looked up once from the
 * supplied Gson, including list delegates for the plugs and photos. write emits all twenty-two
 * properties in a fixed order. read accepts keys in any order, skips null values and unknown keys,
 * and passes the collected locals to AutoValue_ChargingColumn. Each key in write has a matching
 * case in read.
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

abstract class $AutoValue_ChargingColumn extends $$AutoValue_ChargingColumn {
  /**
   * Arguments reach the superclass in the order received. With eleven String and five boolean
   * parameters, swapping two neighbours would compile and silently exchange their values.
   */
  $AutoValue_ChargingColumn(
      String code,
      String currentType,
      String occupiedStatus,
      String providerCode,
      String providerName,
      String workingHours,
      String manufacturer,
      int parkingSpaces,
      String locationInfo,
      Boolean qualityChecked,
      boolean is3rdParty,
      boolean isFavorite,
      boolean isInFreeMode,
      boolean isDirectPay,
      boolean isTempOutOfOrder,
      String transactionId,
      String parkingType,
      List<ChargingPlug> plugs,
      List<Photo> photos,
      String note,
      PlugsByStatus plugsInAC,
      PlugsByStatus plugsInDC) {
    super(
        code,
        currentType,
        occupiedStatus,
        providerCode,
        providerName,
        workingHours,
        manufacturer,
        parkingSpaces,
        locationInfo,
        qualityChecked,
        is3rdParty,
        isFavorite,
        isInFreeMode,
        isDirectPay,
        isTempOutOfOrder,
        transactionId,
        parkingType,
        plugs,
        photos,
        note,
        plugsInAC,
        plugsInDC);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ChargingColumn> {
    private final TypeAdapter<String> codeAdapter;
    private final TypeAdapter<String> currentTypeAdapter;
    private final TypeAdapter<String> occupiedStatusAdapter;
    private final TypeAdapter<String> providerCodeAdapter;
    private final TypeAdapter<String> providerNameAdapter;
    private final TypeAdapter<String> workingHoursAdapter;
    private final TypeAdapter<String> manufacturerAdapter;
    private final TypeAdapter<Integer> parkingSpacesAdapter;
    private final TypeAdapter<String> locationInfoAdapter;
    private final TypeAdapter<Boolean> qualityCheckedAdapter;
    private final TypeAdapter<Boolean> is3rdPartyAdapter;
    private final TypeAdapter<Boolean> isFavoriteAdapter;
    private final TypeAdapter<Boolean> isInFreeModeAdapter;
    private final TypeAdapter<Boolean> isDirectPayAdapter;
    private final TypeAdapter<Boolean> isTempOutOfOrderAdapter;
    private final TypeAdapter<String> transactionIdAdapter;
    private final TypeAdapter<String> parkingTypeAdapter;
    /**
     * The list fields carry their element type, so each element is converted with that type's
     * adapter.
     */
    private final TypeAdapter<List<ChargingPlug>> plugsAdapter;
    private final TypeAdapter<List<Photo>> photosAdapter;
    private final TypeAdapter<String> noteAdapter;
    private final TypeAdapter<PlugsByStatus> plugsInACAdapter;
    private final TypeAdapter<PlugsByStatus> plugsInDCAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.codeAdapter = gson.getAdapter(String.class);
      this.currentTypeAdapter = gson.getAdapter(String.class);
      this.occupiedStatusAdapter = gson.getAdapter(String.class);
      this.providerCodeAdapter = gson.getAdapter(String.class);
      this.providerNameAdapter = gson.getAdapter(String.class);
      this.workingHoursAdapter = gson.getAdapter(String.class);
      this.manufacturerAdapter = gson.getAdapter(String.class);
      this.parkingSpacesAdapter = gson.getAdapter(Integer.class);
      this.locationInfoAdapter = gson.getAdapter(String.class);
      this.qualityCheckedAdapter = gson.getAdapter(Boolean.class);
      this.is3rdPartyAdapter = gson.getAdapter(Boolean.class);
      this.isFavoriteAdapter = gson.getAdapter(Boolean.class);
      this.isInFreeModeAdapter = gson.getAdapter(Boolean.class);
      this.isDirectPayAdapter = gson.getAdapter(Boolean.class);
      this.isTempOutOfOrderAdapter = gson.getAdapter(Boolean.class);
      this.transactionIdAdapter = gson.getAdapter(String.class);
      this.parkingTypeAdapter = gson.getAdapter(String.class);
      // TypeToken.getParameterized builds List<ChargingPlug> at run time, so Gson supplies an
      // adapter that reads each array element as a ChargingPlug rather than as an untyped map.
      // getAdapter returns a wildcard-typed adapter, hence the cast.
      this.plugsAdapter = (TypeAdapter<List<ChargingPlug>>) gson.getAdapter(TypeToken.getParameterized(List.class, ChargingPlug.class));
      this.photosAdapter = (TypeAdapter<List<Photo>>) gson.getAdapter(TypeToken.getParameterized(List.class, Photo.class));
      this.noteAdapter = gson.getAdapter(String.class);
      // The AC and DC plug counts share one type and are told apart only by their keys in write
      // and read.
      this.plugsInACAdapter = gson.getAdapter(PlugsByStatus.class);
      this.plugsInDCAdapter = gson.getAdapter(PlugsByStatus.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ChargingColumn object) throws IOException {
      // A null column becomes a JSON null, mirroring read, which returns null for one.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // code goes out under charging_column_code. If a key changes here but not in the matching
      // read case, that property is lost on the next read.
      jsonWriter.name("charging_column_code");
      codeAdapter.write(jsonWriter, object.code());
      jsonWriter.name("current_type_code");
      currentTypeAdapter.write(jsonWriter, object.currentType());
      jsonWriter.name("charging_column_status");
      occupiedStatusAdapter.write(jsonWriter, object.occupiedStatus());
      jsonWriter.name("operator_code");
      providerCodeAdapter.write(jsonWriter, object.providerCode());
      jsonWriter.name("operator_name");
      providerNameAdapter.write(jsonWriter, object.providerName());
      jsonWriter.name("working_hours");
      workingHoursAdapter.write(jsonWriter, object.workingHours());
      jsonWriter.name("manufacturer_name");
      manufacturerAdapter.write(jsonWriter, object.manufacturer());
      jsonWriter.name("parking_spaces");
      parkingSpacesAdapter.write(jsonWriter, object.parkingSpaces());
      jsonWriter.name("location_info");
      locationInfoAdapter.write(jsonWriter, object.locationInfo());
      jsonWriter.name("is_quality_checked");
      qualityCheckedAdapter.write(jsonWriter, object.qualityChecked());
      jsonWriter.name("is_third_party");
      is3rdPartyAdapter.write(jsonWriter, object.is3rdParty());
      jsonWriter.name("is_favorite");
      isFavoriteAdapter.write(jsonWriter, object.isFavorite());
      jsonWriter.name("is_in_free_mode");
      isInFreeModeAdapter.write(jsonWriter, object.isInFreeMode());
      jsonWriter.name("is_direct_pay");
      isDirectPayAdapter.write(jsonWriter, object.isDirectPay());
      jsonWriter.name("is_temp_out_of_order");
      isTempOutOfOrderAdapter.write(jsonWriter, object.isTempOutOfOrder());
      jsonWriter.name("transaction_id");
      transactionIdAdapter.write(jsonWriter, object.transactionId());
      jsonWriter.name("parking_type_code");
      parkingTypeAdapter.write(jsonWriter, object.parkingType());
      // plugs and photos are written as JSON arrays by the list delegates, each element through
      // its own element adapter.
      jsonWriter.name("charging_plugs");
      plugsAdapter.write(jsonWriter, object.plugs());
      jsonWriter.name("photos");
      photosAdapter.write(jsonWriter, object.photos());
      jsonWriter.name("charging_column_note");
      noteAdapter.write(jsonWriter, object.note());
      // The two plug-count objects differ only in their _ac and _dc key suffixes.
      jsonWriter.name("number_of_plugs_in_status_ac");
      plugsInACAdapter.write(jsonWriter, object.plugsInAC());
      jsonWriter.name("number_of_plugs_in_status_dc");
      plugsInDCAdapter.write(jsonWriter, object.plugsInDC());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ChargingColumn read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and turned into a null column.
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String code = null;
      String currentType = null;
      String occupiedStatus = null;
      String providerCode = null;
      String providerName = null;
      String workingHours = null;
      String manufacturer = null;
      // parkingSpaces defaults to 0, and the five primitive flags below default to false, whenever
      // their keys are absent or null.
      int parkingSpaces = 0;
      String locationInfo = null;
      // qualityChecked stays boxed, so it remains null instead of becoming false when
      // is_quality_checked is missing. For example, {"is_quality_checked":null} is skipped by the
      // null check and leaves it null.
      Boolean qualityChecked = null;
      boolean is3rdParty = false;
      boolean isFavorite = false;
      boolean isInFreeMode = false;
      boolean isDirectPay = false;
      boolean isTempOutOfOrder = false;
      String transactionId = null;
      String parkingType = null;
      List<ChargingPlug> plugs = null;
      List<Photo> photos = null;
      String note = null;
      PlugsByStatus plugsInAC = null;
      PlugsByStatus plugsInDC = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped. This keeps the defaults above and stops the
        // unboxing reads of parkingSpaces and the primitive flags from meeting null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // When a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "charging_column_code": {
            code = codeAdapter.read(jsonReader);
            break;
          }
          case "current_type_code": {
            currentType = currentTypeAdapter.read(jsonReader);
            break;
          }
          case "charging_column_status": {
            occupiedStatus = occupiedStatusAdapter.read(jsonReader);
            break;
          }
          case "operator_code": {
            providerCode = providerCodeAdapter.read(jsonReader);
            break;
          }
          case "operator_name": {
            providerName = providerNameAdapter.read(jsonReader);
            break;
          }
          case "working_hours": {
            workingHours = workingHoursAdapter.read(jsonReader);
            break;
          }
          case "manufacturer_name": {
            manufacturer = manufacturerAdapter.read(jsonReader);
            break;
          }
          case "parking_spaces": {
            // The Integer result is unboxed into parkingSpaces; the null skip above means the
            // delegate only sees non-null values here.
            parkingSpaces = parkingSpacesAdapter.read(jsonReader);
            break;
          }
          case "location_info": {
            locationInfo = locationInfoAdapter.read(jsonReader);
            break;
          }
          case "is_quality_checked": {
            qualityChecked = qualityCheckedAdapter.read(jsonReader);
            break;
          }
          case "is_third_party": {
            is3rdParty = is3rdPartyAdapter.read(jsonReader);
            break;
          }
          case "is_favorite": {
            isFavorite = isFavoriteAdapter.read(jsonReader);
            break;
          }
          case "is_in_free_mode": {
            isInFreeMode = isInFreeModeAdapter.read(jsonReader);
            break;
          }
          case "is_direct_pay": {
            isDirectPay = isDirectPayAdapter.read(jsonReader);
            break;
          }
          case "is_temp_out_of_order": {
            isTempOutOfOrder = isTempOutOfOrderAdapter.read(jsonReader);
            break;
          }
          case "transaction_id": {
            transactionId = transactionIdAdapter.read(jsonReader);
            break;
          }
          case "parking_type_code": {
            parkingType = parkingTypeAdapter.read(jsonReader);
            break;
          }
          // The list delegate consumes the whole JSON array. An empty array gives an empty list,
          // which differs from the null left when the key is missing.
          case "charging_plugs": {
            plugs = plugsAdapter.read(jsonReader);
            break;
          }
          case "photos": {
            photos = photosAdapter.read(jsonReader);
            break;
          }
          case "charging_column_note": {
            note = noteAdapter.read(jsonReader);
            break;
          }
          case "number_of_plugs_in_status_ac": {
            plugsInAC = plugsInACAdapter.read(jsonReader);
            break;
          }
          case "number_of_plugs_in_status_dc": {
            plugsInDC = plugsInDCAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole value. This includes camelCase accessor
          // names such as providerCode, which read does not accept.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace before the column is built.
      jsonReader.endObject();
      // Locals pass to the constructor in its declared order, and any never set carry their
      // defaults.
      return new AutoValue_ChargingColumn(
          code,
          currentType,
          occupiedStatus,
          providerCode,
          providerName,
          workingHours,
          manufacturer,
          parkingSpaces,
          locationInfo,
          qualityChecked,
          is3rdParty,
          isFavorite,
          isInFreeMode,
          isDirectPay,
          isTempOutOfOrder,
          transactionId,
          parkingType,
          plugs,
          photos,
          note,
          plugsInAC,
          plugsInDC);
    }
  }

}
