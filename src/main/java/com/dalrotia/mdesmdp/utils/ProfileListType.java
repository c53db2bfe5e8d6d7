/*
 * Gson type token that captures the generic type Collection<? extends Flight>, so a JSON array of
 * profiles deserializes with its element type.
 */
package com.dalrotia.mdesmdp.utils;

import app.passenger2.Flight;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

public final class ProfileListType extends TypeToken<Collection<? extends Flight>> {
    ProfileListType() {
    }
}
