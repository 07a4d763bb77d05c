/*
 * Wraps one shared Gson instance that has a Joda DateTime adapter, so every class that uses these
 * helpers gets the same date format both ways. toJson and fromJson go through that instance, and
 * isValidJson only checks that text parses.
 */
package com.quaneto.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@Instrumented
public abstract class JsonUtils {

    private static final JsonParser jsonParser = new JsonParser();

    /**
     * Public, so callers that need more than these helpers can use this same configured instance.
     */
    public static final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeJsonAdapter()).create();

    public static String toJson(Object obj) {
        // A null object gives a null string, not the JSON text null.
        return obj == null ? null : gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static boolean isValidJson(String json) {
        try {
            // Any parse failure, including a null argument, is caught and reported as false.
            jsonParser.parse(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static class DateTimeJsonAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

        private final DateTimeFormatter parseFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        /**
         * Prints a literal Z, so times must be converted to UTC before they are printed.
         */
        private final DateTimeFormatter printFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        @Override
        public JsonElement serialize(DateTime objectDateTime, Type type, JsonSerializationContext jsonSerializationContext) {
            // Converts to UTC before printing; for example, 14:30 at offset +02:00 prints as
            // "...T12:30:00.000Z".
            String jsonDateTime = printFormatter.withZone(DateTimeZone.UTC).print(objectDateTime);
            return new JsonPrimitive(jsonDateTime);
        }

        @Override
        public DateTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext e) throws JsonParseException {
            // The Z pattern letter reads the zone offset from the text; a value that does not
            // match the pattern throws IllegalArgumentException from Joda.
            return parseFormatter.parseDateTime(jsonElement.getAsJsonPrimitive().getAsString());
        }
    }
}
