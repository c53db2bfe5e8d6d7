/*
 * Static helpers for passenger profile data: loading the stored profile, merging and trimming
 * per-year miles maps, checking that a passenger has an e-mail and a first name, and formatting
 * phone numbers with a "+" country prefix. fetchUserProfiles reads the "DB_USERPROFILES" entry
 * through the store's callback and hands the caller only the first decoded Flight, or null.
 * mergeMilesObject and limitToTwoEntries change the MilesDataObject they are given and return it,
 * keeping the map's insertion order. formatPhoneNumber builds on toPhonePrefix.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.profile;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import logging.Logger2;

import app.passenger2.ContactObject;
import app.passenger2.DateObject;
import app.passenger2.Flight;
import app.passenger2.MilesActivityObject;
import app.passenger2.MilesDataObject;
import app.passenger2.YearObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ProfileUtilsKt {

    public static final void fetchUserProfiles(final Function1<? super Flight, Unit> callback) {
        EntryStore.instance.fetchEntry("DB_USERPROFILES", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                try {
                    // If parsing fails or the result can't be cast to ArrayList, the catch runs
                    // instead, so the callback is still invoked with null; an empty list also
                    // gives null through firstOrNull.
                    Object profiles = AppDataKt.getGson().fromJson(str, new PassengerCollectionType().getType());
                    callback.invoke(CollectionsKt.firstOrNull((ArrayList<Flight>) profiles));
                } catch (Exception e) {
                    Logger2.logMessage(e.toString());
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A year already in the existing map keeps its own date map, and the incoming one for that
     * year is dropped. Only absent years are appended. Example: existing {2023}, new {2023, 2022}
     * gives {2023, 2022} with the old 2023 data. A null newMiles returns a fresh MilesDataObject
     * instead of the input.
     */
    public static final MilesDataObject mergeMilesObject(MilesDataObject milesObject, LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> newMiles) {
        if (newMiles == null) {
            return new MilesDataObject(null, 1, null);
        }
        // With no existing map, the incoming map is installed as it is.
        if (milesObject.getMilesActivitiesPerYear() == null) {
            milesObject.setMilesActivitiesPerYear(newMiles);
        } else {
            Set<YearObject> keys = newMiles.keySet();
            for (YearObject key : CollectionsKt.toList(keys)) {
                LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> milesEntry = newMiles.get(key);
                if (milesEntry != null) {
                    LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> miles = milesObject.getMilesActivitiesPerYear();
                    if (miles != null && !miles.containsKey(key)) {
                        miles.put(key, milesEntry);
                    }
                }
            }
        }
        return milesObject;
    }

    public static final boolean isValidPassenger(Flight passengerObject) {
        // The profile keeps the e-mail and the first name on the Flight itself.
        String email = passengerObject.getEmail();
        String name = passengerObject.getFirstName();
        // The expression !(isBlank(name) ^ true) equals isBlank(name), so the result is true only
        // when both fields are non-null and non-blank. Example: an email of "a@b" with a name of "
        // " gives false.
        return (email == null || StringsKt.isBlank(email) || name == null || !(StringsKt.isBlank(name) ^ true)) ? false : true;
    }

    /**
     * Example: ("0049", "1234") gives prefix "+49" and result "+49 1234". A null or blank code
     * gives just "1234". A null phone number gives "+49 " with a trailing space.
     */
    public static final String formatPhoneNumber(String countryCode, String phoneNumber) {
        String phonePrefix = toPhonePrefix(countryCode);
        // toPhonePrefix returns "" for a missing code, and that case drops both the prefix and its
        // separating space.
        if (!(!StringsKt.isBlank(phonePrefix))) {
            phonePrefix = null;
        }
        String prefixWithSpace = "";
        if (phonePrefix != null) {
            prefixWithSpace = phonePrefix + " ";
        }
        return prefixWithSpace + (phoneNumber != null ? phoneNumber : "");
    }

    /**
     * Keeps only the first two years in map order. A null map returns a fresh MilesDataObject
     * instead of the input.
     */
    public static final MilesDataObject limitToTwoEntries(MilesDataObject milesObject) {
        if (milesObject.getMilesActivitiesPerYear() == null) {
            return new MilesDataObject(null, 1, null);
        }
        LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> miles = milesObject.getMilesActivitiesPerYear();
        if (miles != null) {
            Set<YearObject> keys = miles.keySet();
            List keyList = CollectionsKt.toList(keys);
            if (keyList.size() > 2) {
                // Removes keys from the end backwards and stops once index 2 is gone. With 5 keys
                // it removes indices 4, 3 and 2, and then i is 1, so the loop breaks, leaving
                // indices 0 and 1.
                int size = keyList.size() - 1;
                while (true) {
                    int i = size - 1;
                    miles.remove(keyList.get(size));
                    if (i <= 1) {
                        break;
                    }
                    size = i;
                }
            }
        }
        return milesObject;
    }

    public static final String toPhonePrefix(String countryCode) {
        // Leading zeros are stripped before "+" is added: "0044" gives "+44" and "44" gives "+44".
        // A null or blank code gives "".
        return (countryCode == null || StringsKt.isBlank(countryCode)) ? "" : "+" + StringsKt.trimStart(countryCode, '0');
    }
}
