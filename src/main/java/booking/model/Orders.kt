package booking.model

/** Retrieves one order (DX order API) by its id and a traveler's last name. */
class OrderRetrieveRequest {
    var orderId: String? = null
    var lastName: String? = null
    fun orderId(value: String?) = apply { orderId = value }
    fun lastName(value: String?) = apply { lastName = value }
}

/** Lists the orders of a frequent flyer card (the card's company and holder's last name). */
class FrequentFlyerPnrRequest {
    var frequentFlyerCardNumber: String? = null
    var companyCode: String? = null
    var lastName: String? = null
    fun frequentFlyerCardNumber(value: String?) = apply { frequentFlyerCardNumber = value }
    fun companyCode(value: String?) = apply { companyCode = value }
    fun lastName(value: String?) = apply { lastName = value }
}

class OrderReply {
    var data: OrderData? = null
}

class OrderData {
    var id: String? = null
    var travelers: List<TravelerProfile>? = null
}

class OrderPreviewsReply {
    var data: List<OrderData> = ArrayList()
}

