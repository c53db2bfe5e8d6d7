package app.booking.model

/**
 * The search body of the REFX booking flow (RefXSearchPayload.toSearchJson writes it with Gson):
 * the fare families asked for, one segment per bound, one traveler per passenger, and the promo
 * code when one was given.
 */
data class RefXSearchData(
    val commercialFareFamilies: List<String>,
    val itineraries: List<RefXSegment>,
    val travelers: List<RefXPassenger>,
    val promotion: RefXPromo?,
)

/** One bound: origin and destination airport codes, its day (yyyy-MM-ddTHH:mm:ss) and whether it is a requested bound. */
data class RefXSegment @JvmOverloads constructor(
    val originLocationCode: String,
    val destinationLocationCode: String,
    val departureDateTime: String?,
    val isRequestedBound: Boolean = false,
)

/** One traveler, by passenger type code (ADT, CHD, ...). */
data class RefXPassenger(val passengerTypeCode: String)

/** The promotion code typed on the search form. */
data class RefXPromo(val code: String)
