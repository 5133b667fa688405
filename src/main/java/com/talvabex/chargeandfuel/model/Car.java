/*
 * Describes a vehicle as an immutable value built through create. Gson reads and writes it by the
 * @SerializedName keys, and Android parcels it through AutoValue_Car. The helper methods derive
 * display text, a photo address and type checks from the abstract accessors alone, so they behave
 * the same however the car was built. The default car is recognized purely by its code, so any car
 * carrying that code counts as the default.
 */
package com.talvabex.chargeandfuel.model;

import android.content.Context;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class Car implements Parcelable {

    private static final String DEFAULT_CAR_ID = "4f136f3d-cfd7-4b50-b577-a3279ecabc89";

    public static TypeAdapter<Car> typeAdapter(Gson gson) {
        return new $AutoValue_Car.GsonTypeAdapter(gson);
    }

    public static Car create(
            String code,
            String make,
            String model,
            int producedUntilYear,
            ValueUnitPair capacity,
            ValueUnitPair consumption,
            ValueUnitPair maxChargingPowerAC,
            ValueUnitPair maxChargingPowerDC,
            ValueUnitPair maxRange,
            boolean isSelected,
            boolean userVehicle,
            String vehicleType
    ) {
        return new AutoValue_Car(
                code,
                make,
                model,
                producedUntilYear,
                capacity,
                consumption,
                maxChargingPowerAC,
                maxChargingPowerDC,
                maxRange,
                isSelected,
                userVehicle,
                vehicleType
        );
    }

    public String getPhotoURL(int width) {
        // For code 1234 and width 200, this yields the service address followed by
        // api/v1/photo/vehicle?photo_code=1234&width=200.
        return MyApplication.serviceUrl() + "api/v1/photo/vehicle?photo_code=" + code() + "&width=" + width;
    }

    public static Car defaultCar(Context context) {
        // The make comes from a string resource and the model is empty, so displayName shows only
        // that resource text; the type is hybrid, so isElectric returns false.
        return create(DEFAULT_CAR_ID,
                context.getResources().getString(R.string.select_car_default_name),
                "",
                2018,
                ValueUnitPair.mock(),
                ValueUnitPair.mock(),
                ValueUnitPair.mock(),
                ValueUnitPair.mock(),
                ValueUnitPair.mock(),
                false,
                false,
                "hybrid"
        );
    }

    public static Car mock() {
        // Every call returns a VW Golf of type electric_vehicle, so isElectric returns true and
        // displayName gives "VW Golf".
        return create(
                "1234",
                "VW",
                "Golf",
                2018,
                ValueUnitPair.mock(),
                ValueUnitPair.mock(),
                ValueUnitPair.mock(),
                ValueUnitPair.mock(),
                ValueUnitPair.mock(),
                false,
                false,
                "electric_vehicle"
        );
    }

    public static List<Car> mockList() {
        // Holds nine separately created cars with identical fields.
        List<Car> cars = new ArrayList<>();
        cars.add(mock());
        cars.add(mock());
        cars.add(mock());
        cars.add(mock());
        cars.add(mock());
        cars.add(mock());
        cars.add(mock());
        cars.add(mock());
        cars.add(mock());
        return cars;
    }

    public boolean isElectric() {
        // Only the exact string electric_vehicle counts; hybrid, any other value or null gives
        // false, because equals is called on the constant.
        return "electric_vehicle".equals(vehicleType());
    }

    public boolean isDefaultCar() {
        return DEFAULT_CAR_ID.equals(code());
    }

    public String displayName() {
        // An empty model returns the make alone, avoiding a trailing space; otherwise make and
        // model are joined with one space.
        if (this.model().isEmpty()) {
            return this.make();
        }

        return String.format("%s %s", this.make(), this.model());
    }

    @SerializedName("code")
    public abstract String code();

    @SerializedName("make")
    public abstract String make();

    @SerializedName("model")
    public abstract String model();

    @SerializedName("producedUntilYear")
    public abstract int producedUntilYear();

    @SerializedName("capacity")
    public abstract ValueUnitPair capacity();

    @SerializedName("consumption")
    public abstract ValueUnitPair consumption();

    /**
     * The JSON keys end in Ac and Dc while the accessors end in AC and DC, and the annotations map
     * one spelling to the other.
     */
    @SerializedName("maxChargingPowerAc")
    public abstract ValueUnitPair maxChargingPowerAC();

    @SerializedName("maxChargingPowerDc")
    public abstract ValueUnitPair maxChargingPowerDC();

    @SerializedName("maxRange")
    public abstract ValueUnitPair maxRange();

    @SerializedName("isSelected")
    public abstract boolean isSelected();

    @SerializedName("userVehicle")
    public abstract boolean userVehicle();

    @SerializedName("vehicleType")
    public abstract String vehicleType();

}
