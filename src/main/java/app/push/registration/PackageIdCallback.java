/*
 * Receives the synced trip array and the change flag, and decides which profile request, if any,
 * to send for one package id.
 */
package app.push.registration;

import kotlin.Unit;

import org.json.JSONArray;

import preferences.AppPreferences;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PackageIdCallback extends Lambda implements Function2 {
    final String packageId;

    PackageIdCallback(String packageId) {
        super(2);
        this.packageId = packageId;
    }

    public final void handleTripList(JSONArray tripListArray, boolean shouldProcess) {
        Intrinsics.checkNotNullParameter(tripListArray, "tripListArray");
        String defaultValue = "";
        // With no stored profile id (the "" default), REGISTRATION is sent even when the flag is
        // false. With an id stored, UPDATION goes out only when the flag is true; otherwise
        // nothing is sent.
        if (Intrinsics.areEqual(AppPreferences.INSTANCE.getPreferences().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", defaultValue), defaultValue)) {
            CemProfileManager.INSTANCE.requestCemProfile("REGISTRATION", tripListArray, packageId, CemRegistrationLogger.INSTANCE);
        } else if (shouldProcess) {
            CemProfileManager.INSTANCE.requestCemProfile("UPDATION", tripListArray, packageId, CemUpdateLogger.INSTANCE);
        }
    }

    @Override

    public Object invoke(Object obj1, Object obj2) {
        // Argument order is array then flag, matching how TripListCallback invokes it.
        handleTripList((JSONArray) obj1, ((Boolean) obj2).booleanValue());
        
        return Unit.INSTANCE;
    }
}
