/*
 * Converts Poi values to and from JSON objects through Gson, and hands the constructor's eleven
 * arguments straight up to $$AutoValue_Poi. GsonTypeAdapter gets one delegate adapter per property
 * from the Gson it is given. write emits every property under a fixed snake_case key. read walks
 * the object's keys in any order, fills local variables and builds an AutoValue_Poi once the
 * closing brace is reached. The key strings in write and read must stay identical, or a value
 * written by one side is silently skipped by the other.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Poi extends $$AutoValue_Poi {

  /**
   * Takes the properties in the same order that read passes them to AutoValue_Poi. Reordering the
   * parameters here must be mirrored there, or values land in the wrong fields.
   */
  $AutoValue_Poi(
      String code,
      double latitude,
      double longitude,
      String street,
      String houseNumber,
      String cityName,
      String zipCode,
      int increasedRadiusOfTheSearchbase,
      ChargingColumn column,
      String maxParkingDuration,
      String maxFreeParkingDuration) {
    super(code, latitude, longitude, street, houseNumber, cityName, zipCode, increasedRadiusOfTheSearchbase, column, maxParkingDuration, maxFreeParkingDuration);
  }

  /**
   * Its fields are final and are set once in the constructor. The nested ChargingColumn is handled
   * by whatever adapter the supplied Gson returns for that class, not by code in this file.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Poi> {
    private final TypeAdapter<String> codeAdapter;
    private final TypeAdapter<Double> latitudeAdapter;
    private final TypeAdapter<Double> longitudeAdapter;
    private final TypeAdapter<String> streetAdapter;
    private final TypeAdapter<String> houseNumberAdapter;
    private final TypeAdapter<String> cityNameAdapter;
    private final TypeAdapter<String> zipCodeAdapter;
    private final TypeAdapter<Integer> increasedRadiusOfTheSearchbaseAdapter;
    private final TypeAdapter<ChargingColumn> columnAdapter;
    private final TypeAdapter<String> maxParkingDurationAdapter;
    private final TypeAdapter<String> maxFreeParkingDurationAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.codeAdapter = gson.getAdapter(String.class);
      this.latitudeAdapter = gson.getAdapter(Double.class);
      this.longitudeAdapter = gson.getAdapter(Double.class);
      this.streetAdapter = gson.getAdapter(String.class);
      this.houseNumberAdapter = gson.getAdapter(String.class);
      this.cityNameAdapter = gson.getAdapter(String.class);
      this.zipCodeAdapter = gson.getAdapter(String.class);
      this.increasedRadiusOfTheSearchbaseAdapter = gson.getAdapter(Integer.class);
      this.columnAdapter = gson.getAdapter(ChargingColumn.class);
      this.maxParkingDurationAdapter = gson.getAdapter(String.class);
      this.maxFreeParkingDurationAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Poi object) throws IOException {
      // A null Poi is written as JSON null rather than an empty object, and read turns that null
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every key is named even when its value is null. With a JsonWriter that does not serialize
      // nulls, Gson drops the name together with the null, so the key is then absent from the
      // output.
      jsonWriter.name("poi_code");
      codeAdapter.write(jsonWriter, object.code());
      jsonWriter.name("poi_lat");
      latitudeAdapter.write(jsonWriter, object.latitude());
      jsonWriter.name("poi_lon");
      longitudeAdapter.write(jsonWriter, object.longitude());
      jsonWriter.name("street");
      streetAdapter.write(jsonWriter, object.street());
      jsonWriter.name("house_number");
      houseNumberAdapter.write(jsonWriter, object.houseNumber());
      jsonWriter.name("city_name");
      cityNameAdapter.write(jsonWriter, object.cityName());
      jsonWriter.name("zipcode");
      zipCodeAdapter.write(jsonWriter, object.zipCode());
      jsonWriter.name("increased_radius_of_searchbase");
      increasedRadiusOfTheSearchbaseAdapter.write(jsonWriter, object.increasedRadiusOfTheSearchbase());
      jsonWriter.name("charging_column");
      columnAdapter.write(jsonWriter, object.column());
      jsonWriter.name("max_parking_duration");
      maxParkingDurationAdapter.write(jsonWriter, object.maxParkingDuration());
      jsonWriter.name("max_free_parking_duration");
      maxFreeParkingDurationAdapter.write(jsonWriter, object.maxFreeParkingDuration());
      jsonWriter.endObject();
    }

    @Override
    public Poi read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields a null Poi. nextNull consumes the token so
      // the reader stays correctly positioned for the caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys missing from the JSON keep these starting values: null for the strings and the
      // column, 0.0 for the coordinates and 0 for the radius. So even an empty object {} produces
      // a Poi.
      String code;
      double latitude;
      double longitude;
      String street = null;
      String houseNumber = null;
      String cityName = null;
      String zipCode = null;
      int increasedRadiusOfTheSearchbase = 0;
      ChargingColumn column = null;
      String maxParkingDuration = null;
      String maxFreeParkingDuration = null;
      code = null;
      latitude = 0.0d;
      longitude = 0.0d;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value for any key is consumed and skipped, leaving that field at its default. For
        // example, {"poi_lat": null, "poi_lon": 13.4} gives latitude 0.0 and longitude 13.4.
        // Skipping here also keeps a null from reaching the unboxing into the primitive latitude,
        // longitude and radius.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "poi_code": {
            code = codeAdapter.read(jsonReader);
            break;
          }
          case "poi_lat": {
            // The Double from the adapter is unboxed into the primitive local. A token that cannot
            // be read as a number makes the adapter throw, which aborts the whole read.
            latitude = latitudeAdapter.read(jsonReader);
            break;
          }
          case "poi_lon": {
            longitude = longitudeAdapter.read(jsonReader);
            break;
          }
          case "street": {
            street = streetAdapter.read(jsonReader);
            break;
          }
          case "house_number": {
            houseNumber = houseNumberAdapter.read(jsonReader);
            break;
          }
          case "city_name": {
            cityName = cityNameAdapter.read(jsonReader);
            break;
          }
          case "zipcode": {
            zipCode = zipCodeAdapter.read(jsonReader);
            break;
          }
          case "increased_radius_of_searchbase": {
            increasedRadiusOfTheSearchbase = increasedRadiusOfTheSearchbaseAdapter.read(jsonReader);
            break;
          }
          case "charging_column": {
            column = columnAdapter.read(jsonReader);
            break;
          }
          case "max_parking_duration": {
            maxParkingDuration = maxParkingDurationAdapter.read(jsonReader);
            break;
          }
          case "max_free_parking_duration": {
            maxFreeParkingDuration = maxFreeParkingDurationAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // extra fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace, so the reader is left after this object for whatever
      // the caller reads next.
      jsonReader.endObject();
      return new AutoValue_Poi(
          code,
          latitude,
          longitude,
          street,
          houseNumber,
          cityName,
          zipCode,
          increasedRadiusOfTheSearchbase,
          column,
          maxParkingDuration,
          maxFreeParkingDuration);
    }
  }

}
