/*
 * Gives Gson the LinkedHashMap-of-LowFareDay type that loadMapForKey decodes stored entries into.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.booking.model.LowFareDay;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

public final class LinkedMapTypeToken extends TypeToken<LinkedHashMap<String, LowFareDay>> {
    LinkedMapTypeToken() {
    }
}
