package booking.model

/** Air-bounds search (DX shopping API): the inputs go as the JSON body, lang as a query parameter. */
class AirBoundsRequest {
    var airBoundsInputs: Any? = null
    var lang: String? = null
}

/** The air-bounds reply; no caller reads its contents yet. */
class AirBoundsResponse
