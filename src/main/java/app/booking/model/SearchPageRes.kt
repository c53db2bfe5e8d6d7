package app.booking.model

/** The search page's defaults from config: trip tabs, default route, date offsets, flexible-date flags and recent search count. */
data class SearchPageRes(
    val tabs: List<TabSelection>,
    val defaultOrigin: String,
    val defaultOriginName: String,
    val defaultDestination: String,
    val defaultDestinationName: String,
    val departureDateOffset: Int,
    val returnDayRange: Int,
    val isFlexTime: Boolean,
    val isFlexDates: Boolean,
    val siteSearchCount: Int
)
