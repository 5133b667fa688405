/*
 * Supplies Gson instances configured with the model type adapter factory and an ISO 8601 Date
 * adapter. getInstance creates one shared instance on first use and returns it afterwards.
 * newInstance builds a fresh instance on every call.
 */
package com.talvabex.chargeandfuel.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.talvabex.chargeandfuel.model.ModelGsonTypeFactory;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

public class GsonUtil {

	private static Gson INSTANCE;

	public static Gson getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = newInstance();
		}
		return INSTANCE;
	}

	public static Gson newInstance()
	{
		return new GsonBuilder().registerTypeAdapterFactory(ModelGsonTypeFactory.create())
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();
	}


    /**
     * Registered once for Date but used in both directions, since registerTypeAdapter accepts an
     * object that implements both JsonSerializer and JsonDeserializer.
     */
    private static class DateDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date> {
        @Override
        public Date deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
				String dateStr = element.getAsString();
				// Parsing starts at index 0. A string that is not ISO 8601, including an empty
				// one, raises ParseException, which is rethrown as JsonParseException so Gson
				// reports it as a parse failure.
				return ISO8601Utils.parse(dateStr, new ParsePosition(0));
			} catch (ParseException e) {

				throw new JsonParseException(e);
			}
        }

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // A null date is written as an empty string rather than as JSON null.
            return new JsonPrimitive(src == null ? "" : ISO8601Utils.format(src));
        }
    }

}
