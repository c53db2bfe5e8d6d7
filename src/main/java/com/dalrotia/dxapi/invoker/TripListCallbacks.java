/*
 * Wraps one shared Gson configured so Joda DateTime and LocalDate values are written as their
 * toString text and read back through parse; deserialize hands a reply body and target Type
 * straight to that Gson.
 */
package com.dalrotia.dxapi.invoker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.lang.reflect.Type;

/** The DX API client's JSON converter (Gson): turns reply bodies into model objects; dates travel as ISO-8601 text. */
public class TripListCallbacks {
    /**
     * Static, so every instance uses the same converter.
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (value, type, context) -> new JsonPrimitive(value.toString()))
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
            .registerTypeAdapter(LocalDate.class, (JsonSerializer<LocalDate>) (value, type, context) -> new JsonPrimitive(value.toString()))
            .registerTypeAdapter(LocalDate.class, (JsonDeserializer<LocalDate>) (json, type, context) -> LocalDate.parse(json.getAsString()))
            .create();
    private final Gson gson = GSON;

    /**
     * A null or empty body yields null from Gson; malformed JSON throws JsonSyntaxException.
     */
    public <T> T deserialize(String body, Type returnType) {
        return gson.fromJson(body, returnType);
    }
}
