package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

/** Keys of values the trip screens keep in the app preferences. */
enum class PreferenceKey {
    /** How many upcoming trips the list holds, as text (e.g. "3"). */
    NUMBEROF_UPCOMINGTRIPS;

    fun key(): String = name
}
