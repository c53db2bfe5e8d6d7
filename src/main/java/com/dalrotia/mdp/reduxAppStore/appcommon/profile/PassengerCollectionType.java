/*
 * Wraps the generic type Collection<? extends Flight> so Gson can decode a JSON array into Flight
 * objects.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.profile;

import com.google.gson.reflect.TypeToken;

import app.passenger2.Flight;

import java.util.Collection;

public final class PassengerCollectionType extends TypeToken<Collection<? extends Flight>> {
    PassengerCollectionType() {
    }
}
