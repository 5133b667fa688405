/*
 * A Gson adapter factory that maps each listed model class to the adapter returned by that class's
 * own static typeAdapter(gson). create compares the requested raw type with each class in turn and
 * returns the first match. For any other type it returns null, so Gson falls through to its other
 * factories.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.talvabex.chargeandfuel.activities.map.SearchPrediction;
import com.talvabex.chargeandfuel.model.contact.BrandContactData;
import com.talvabex.chargeandfuel.model.contact.CountryContactData;

public final class AutoValueGson_ModelGsonTypeFactory extends ModelGsonTypeFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // isAssignableFrom matches the class itself and any subtype, so a request for a concrete
    // subclass such as AutoValue_Poi also receives Poi's adapter. The first matching check wins,
    // so the order of these checks decides which adapter is used if one listed type extends
    // another.
    Class<? super T> rawType = type.getRawType();
    if (Photo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Photo.typeAdapter(gson);
    }
    if (Poi.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Poi.typeAdapter(gson);
    }
    if (BrandContactData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BrandContactData.typeAdapter(gson);
    }
    if (CountryContactData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CountryContactData.typeAdapter(gson);
    }
    if (PlugsByStatus.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlugsByStatus.typeAdapter(gson);
    }
    if (ChargingTransaction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChargingTransaction.typeAdapter(gson);
    }
    if (ChargingPlug.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChargingPlug.typeAdapter(gson);
    }
    if (FeedbackCategory.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FeedbackCategory.typeAdapter(gson);
    }
    if (LoginResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LoginResponse.typeAdapter(gson);
    }
    if (Config.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Config.typeAdapter(gson);
    }
    if (SessionTransaction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SessionTransaction.typeAdapter(gson);
    }
    if (Car.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Car.typeAdapter(gson);
    }
    if (ChargingColumn.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChargingColumn.typeAdapter(gson);
    }
    if (ValueUnitPair.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ValueUnitPair.typeAdapter(gson);
    }
    if (SearchPrediction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SearchPrediction.typeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type. Gson then tries the next
    // registered factory or its built-in adapters.
    return null;
  }
}
