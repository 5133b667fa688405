/*
 * Gives Gson one type adapter factory, generated by the auto-value-gson processor, covering the
 * AutoValue models; create() instantiates that generated class.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.TypeAdapterFactory;
import com.ryanharter.auto.value.gson.GsonTypeAdapterFactory;

@GsonTypeAdapterFactory
public abstract class ModelGsonTypeFactory implements TypeAdapterFactory {
	public static ModelGsonTypeFactory create() {
		return new AutoValueGson_ModelGsonTypeFactory();
	}
}
