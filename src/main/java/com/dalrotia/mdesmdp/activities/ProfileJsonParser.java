/*
 * Turns the stored user-profile JSON into a list of Flight objects with the shared Gson instance
 * and announces the first one as a FlightSelectionEvent; HomeActivity passes the singleton to
 * fetchEntry.
 */
package com.dalrotia.mdesmdp.activities;

import app.eventbus.EventBus;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.google.gson.Gson;

import app.events4.FlightSelectionEvent;
import app.passenger2.Flight;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfileJsonParser extends Lambda<Unit> implements Function1<String, Unit> {

    public static final ProfileJsonParser instance = new ProfileJsonParser();

    public void parseProfileJson(String jsonString) {
        // A null or empty string, or JSON that yields a null or empty list, dispatches nothing.
        if (jsonString != null && jsonString.length() != 0) {
            Gson gson = AppDataKt.getGson();
            // The type token keeps the ArrayList<Flight> element type that erasure would otherwise
            // lose.
            Type type = new ProfileListTypeToken().getType();
            Object profileList = gson.fromJson(jsonString.toString(), type);
            ArrayList<Flight> profiles = (ArrayList) profileList;
            if (profiles != null && !profiles.isEmpty()) {
                EventBus.getInstance().dispatch(new FlightSelectionEvent(profiles.get(0)));
            }
        }
    }

    @Override
    public Unit invoke(String jsonString) {
        parseProfileJson(jsonString);
        return Unit.INSTANCE;
    }

    ProfileJsonParser() {
        super(1);
    }
}
