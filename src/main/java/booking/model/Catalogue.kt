package booking.model

/** The services (seats, bags, meals ...) on offer for a cart (DX shopping API), sent as query parameters. */
class CatalogueFromCartRequest {
    var cartId: String? = null
    var airOfferId: String? = null
    var tags: List<String>? = null
    var catalogueType: String? = null
    var lang: String? = null
    var promotionCode: String? = null
    var promotionAirlineCode: String? = null
    @get:JvmName("isEnableBundleDiscountRules")
    var enableBundleDiscountRules: Boolean? = null
}

/** The services on offer for one journey. */
class CatalogueFromJourneyRequest {
    var journeyId: String? = null
    var tags: List<String>? = null
    var catalogueType: String? = null
}

/** The catalogue replies; no caller reads their contents yet. */
class CatalogueResponse

class CatalogueFromJourneyResponse
