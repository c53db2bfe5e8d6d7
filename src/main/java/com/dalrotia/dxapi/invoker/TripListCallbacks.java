package com.dalrotia.dxapi.invoker;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** The DX API client's JSON converter (Gson): turns reply bodies into model objects. */
public class TripListCallbacks {
    private final Gson gson = new Gson();

    public <T> T deserialize(String body, Type returnType) {
        return gson.fromJson(body, returnType);
    }
}
