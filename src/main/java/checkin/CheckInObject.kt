package checkin

/**
 * What a trip hands to online check-in: the traveler, how they identify (identificationType TICKET,
 * BOOKINGREF or FF with its programCode), the extra fields each identification asks for
 * (fieldCodes: "ET", "RL", "FF" to codes DD, FN, SN, BP) and the flights as a JSON array text.
 */
data class CheckInObject(
    var identificationType: String? = null,
    var fieldCodes: Map<String, List<String>> = emptyMap(),
    var programCode: String? = null,
    var eTicket: String? = null,
    var bookingRef: String? = null,
    var frequentFlyerNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var departureCode: String? = null,
    var flights: String? = null
)
