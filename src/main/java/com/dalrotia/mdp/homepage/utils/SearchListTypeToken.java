/*
 * Captures ArrayList<FlightInfo> as a Gson type so parsing keeps the element type.
 */
package com.dalrotia.mdp.homepage.utils;

import com.google.gson.reflect.TypeToken;

import flights.FlightInfo;

import java.util.ArrayList;

public final class SearchListTypeToken extends TypeToken<ArrayList<FlightInfo>> {
    SearchListTypeToken() {}
}
