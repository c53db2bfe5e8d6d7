package com.dalrotia.mdp.reduxAppStore.appcommon.profile

import app.passenger2.Flight
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.google.gson.reflect.TypeToken

/** Reads the stored user profiles (DB_USERPROFILES) and calls back with the first one, or null when none is stored. */
fun fetchUserProfiles(callback: (Flight?) -> Unit) {
    EntryStore.instance.fetchEntry("DB_USERPROFILES") { json ->
        val profiles: ArrayList<Flight>? = if (json.isNullOrEmpty()) null
        else AppDataKt.getGson().fromJson(json, object : TypeToken<ArrayList<Flight>>() {}.type)
        callback(profiles?.firstOrNull())
    }
}

/** "+OC NUMBER" when both parts are present, else the number alone (or ""). */
fun formatPhoneNumber(countryCode: String?, number: String?): String =
    if (!countryCode.isNullOrBlank() && !number.isNullOrBlank()) "+$countryCode $number" else number ?: ""

/** A profile can log in directly when it has the names, the email and the frequent-flyer number. */
fun isValidPassenger(profile: Flight): Boolean =
    !profile.firstName.isNullOrBlank() && !profile.lastName.isNullOrBlank() &&
        !profile.email.isNullOrBlank() && !profile.frequentFlyerNumber.isNullOrBlank()
