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
    var dictionaries: Dictionaries? = null
    var warnings: List<model.Warning>? = null
}

class OrderData {
    var id: String? = null
    var creationDateTime: org.joda.time.DateTime? = null
    var travelers: List<TravelerProfile>? = null
    var air: model.AirItem? = null
    var travelDocuments: List<model.TravelDocument>? = null
    var paymentRecords: List<PaymentRecord>? = null
    var specialKeywords: List<SpecialKeyword>? = null
    var issuanceTimeLimit: org.joda.time.DateTime? = null
    var paymentTimeLimit: org.joda.time.DateTime? = null
}

class OrderPreviewsReply {
    var data: List<OrderData> = ArrayList()
}

