/*
 * Receives the stored user-profile JSON and deserializes it as a list of Flight profiles. When the
 * list is non-empty, it keeps the first profile in the shared reference and copies its first name,
 * last name and email into app preferences.
 */
package com.dalrotia.mdesmdp.utils;

import android.content.SharedPreferences;

import app.passenger2.Flight;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import preferences.AppPreferences;

final class ProfileLoadCallback extends Lambda implements Function1 {
    final ObjectRef flightRef;

    ProfileLoadCallback(ObjectRef flightRef) {
        super(1);
        this.flightRef = flightRef;
    }

    public final void saveUserProfile(String it) {
        // A null or empty string makes Gson return null, which the next check turns into an
        // exception. The cast below relies on Gson building an ArrayList for a Collection type.
        Object parsed = AppDataKt.getGson().fromJson(it, (new ProfileListType()).getType());
        Intrinsics.checkNotNullExpressionValue(parsed, "GSON.fromJson(\n         \u2026>() {}.type\n            )");
        ArrayList profiles = (ArrayList) parsed;
        if (profiles.size() > 0) {
            this.flightRef.element = (Flight) profiles.get(0);
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            // The previous email and first name are read before the editor writes the new ones, so
            // the comparison below sees the earlier user.
            String email = appPreferences.getPreferences().getString("emailId", (String) null);
            String firstName = appPreferences.getPreferences().getString("firstName", (String) null);
            ObjectRef profileRef = this.flightRef;
            SharedPreferences.Editor userEditor = AppPreferences.INSTANCE.getPreferences().edit();
            Flight flight = (Flight) profileRef.element;
            if (flight != null) {
                // A different signed-in user invalidates the stored rId.
                if (email != null && !Intrinsics.areEqual(email, "") && firstName != null && !Intrinsics.areEqual(firstName, "") && !Intrinsics.areEqual(email, flight.getEmail())) {
                    // Writing null removes the key. For example, a stored email "a@x" with a first
                    // name, plus a profile email "b@x", clears it, while an empty stored email
                    // keeps it.
                    userEditor.putString("rId", (String) null);
                }

                userEditor.putString("firstName", flight.getFirstName());
                userEditor.putString("lastName", flight.getLastName());
                userEditor.putString("emailId", flight.getEmail());
            }

            // Runs only for a non-empty list, so an empty profile list leaves preferences
            // untouched.
            userEditor.apply();
        }

    }

    @Override
    public Object invoke(Object p1) {
        this.saveUserProfile((String) p1);
        return Unit.INSTANCE;
    }
}
