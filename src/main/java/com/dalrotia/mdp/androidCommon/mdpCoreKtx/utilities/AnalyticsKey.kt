package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

/** Analytics event names and the keys of their extra values; value is what the event carries. */
enum class AnalyticsKey(val value: String) {
    FLOW_SOURCE("flowSource"),
    TOTAL_TRIPS("totalTrips"),
    MAppShareTrip("MAppShareTrip"),
    MAppTripRefresh("MAppTripRefresh"),
    FLOW_ORIGIN("flowOrigin"),
    FLOW_DESTINATION("flowDestination"),
    MAppNavigation("MAppNavigation"),
    PAXTYPE("paxType"),
    MAppPaxInfoIconTapped("MAppPaxInfoIconTapped"),
    LINK_NAME("linkName"),
    LINK_PAGE("linkPage"),
    LINK_CLICK("linkClick"),
    REDEEM_MILES("redeemMiles"),
}
