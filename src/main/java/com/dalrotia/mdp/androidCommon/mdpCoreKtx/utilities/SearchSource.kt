package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

/** Where a flight search was started from; the key is what the search config records. */
enum class SearchSource(val key: String) {
    RECENT_FLIGHT_SEARCH("recentFlightSearch")
}
