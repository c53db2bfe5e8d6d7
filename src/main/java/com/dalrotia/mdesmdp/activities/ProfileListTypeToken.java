/*
 * Carries ArrayList<Flight> as a runtime generic Type for Gson.
 */
package com.dalrotia.mdesmdp.activities;

import app.passenger2.Flight;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ProfileListTypeToken extends TypeToken<ArrayList<Flight>> {
}
