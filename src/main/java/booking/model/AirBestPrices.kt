/*
 * Plain mutable data classes for the lowest-fare calendar search: a request tree of bounds,
 * travellers, search preferences and trip details, and a reply tree of prices by date with
 * dictionaries. Most request classes pair each nullable property with a same-named setter that
 * returns the object, so a request can be built in one chained expression.
 */
package booking.model

import org.joda.time.DateTime
import org.joda.time.LocalDate

/** Body of the low-fare calendar search (DX inspiration API); the ApiClient sends it as JSON. */
class InspirationCalendarInputs {
    var inspirationCalendarInputs: AirBestPricesRequest? = null
    /**
     * apply returns the receiver, so a call such as
     * InspirationCalendarInputs().inspirationCalendarInputs(request) yields the wrapper, ready to
     * send.
     */
    fun inspirationCalendarInputs(value: AirBestPricesRequest?) = apply { inspirationCalendarInputs = value }
}

class AirBestPricesRequest {
    var commercialFareFamilies: List<String>? = null
    var travelers: List<AirOfferAdvancedSearchTraveler>? = null
    var itineraries: List<AirBestPricesItinerary>? = null
    var searchPreferences: AirBestPricesSearchPreferences? = null
    var tripDetails: AirBestPricesTripDetails? = null
    /**
     * Every property starts as null, so anything a caller does not set stays null in the built
     * object.
     */
    var currencyCode: String? = null
    var frequentFlyer: FrequentFlyer? = null
    fun commercialFareFamilies(value: List<String>?) = apply { commercialFareFamilies = value }
    fun travelers(value: List<AirOfferAdvancedSearchTraveler>?) = apply { travelers = value }
    fun itineraries(value: List<AirBestPricesItinerary>?) = apply { itineraries = value }
    fun searchPreferences(value: AirBestPricesSearchPreferences?) = apply { searchPreferences = value }
    fun tripDetails(value: AirBestPricesTripDetails?) = apply { tripDetails = value }
    fun currencyCode(value: String?) = apply { currencyCode = value }
    fun frequentFlyer(value: FrequentFlyer?) = apply { frequentFlyer = value }
}

class AirOfferAdvancedSearchTraveler {
    var passengerTypeCode: String? = null
    fun passengerTypeCode(value: String?) = apply { passengerTypeCode = value }
}

/**
 * Has no chaining setters, so its fields are assigned one by one.
 */
class FrequentFlyer {
    var companyCode: String? = null
    var tierLevel: String? = null
}

/** One bound of the search; an inbound bound without a date follows the trip details. */
class AirBestPricesItinerary {
    var originLocationCode: String? = null
    var destinationLocationCode: String? = null
    /**
     * A DateTime, so the departure carries a time and zone, while the reply's dates are LocalDate
     * values without them.
     */
    var departureDateTime: DateTime? = null
    fun originLocationCode(value: String?) = apply { originLocationCode = value }
    fun destinationLocationCode(value: String?) = apply { destinationLocationCode = value }
    fun departureDateTime(value: DateTime?) = apply { departureDateTime = value }
}

class AirBestPricesSearchPreferences {
    /**
     * BESTBYDAY and BESTBYMONTH match the existing description of the reply: one best price per
     * day or per month.
     */
    enum class SearchMode { BESTBYDAY, BESTBYMONTH }
    enum class ThemeSearchMode { MATCHATLEASTONE }

    var mode: SearchMode? = null
    var showPricesPerBound: Boolean? = null
    var showMilesPrice: Boolean? = null
    var cheapestPriceInMiles: Boolean? = null
    var showFareDetails: Boolean? = null
    var showFlightDetails: Boolean? = null
    var showThemes: Boolean? = null
    var themeSearchMode: ThemeSearchMode? = null
    fun mode(value: SearchMode?) = apply { mode = value }
    fun showPricesPerBound(value: Boolean?) = apply { showPricesPerBound = value }
    fun showMilesPrice(value: Boolean?) = apply { showMilesPrice = value }
    fun cheapestPriceInMiles(value: Boolean?) = apply { cheapestPriceInMiles = value }
    fun showFareDetails(value: Boolean?) = apply { showFareDetails = value }
    fun showFlightDetails(value: Boolean?) = apply { showFlightDetails = value }
    fun showThemes(value: Boolean?) = apply { showThemes = value }
    fun themeSearchMode(value: ThemeSearchMode?) = apply { themeSearchMode = value }
}

/** Days of stay (tripDuration +- durationFlexibility) and the number of departure days searched. */
class AirBestPricesTripDetails {
    /**
     * With tripDuration 7 and durationFlexibility 2, stays of 5 to 9 days are searched.
     */
    var tripDuration: Int? = null
    var durationFlexibility: Int? = null
    /**
     * The number of departure days searched, counted from the departure date of the bounds.
     */
    var rangeOfDeparture: Int? = null
    fun tripDuration(value: Int?) = apply { tripDuration = value }
    fun durationFlexibility(value: Int?) = apply { durationFlexibility = value }
    fun rangeOfDeparture(value: Int?) = apply { rangeOfDeparture = value }
}

/** The best price of each day (or month) searched, with the currencies it uses. */
class AirBestPricesReply {
    /**
     * Starts as an empty list rather than null, so a fresh reply can be iterated without a null
     * check.
     */
    var data: List<AirBestPricesData> = ArrayList()
    var dictionaries: Dictionaries? = null
}

class AirBestPricesData {
    var departureDate: LocalDate? = null
    var returnDate: LocalDate? = null
    var prices: AirBestPricesPrices? = null
}

class AirBestPricesPrices {
    /**
     * Also starts empty rather than null.
     */
    var totalPrices: List<TotalPrice> = ArrayList()
    var milesConversion: MilesConversion? = null
}

class MilesConversion {
    var convertedMiles: TotalPrice? = null
}

/** A total in minor units of the currency (see CurrencyInfo.decimalPlaces), or in miles. */
class TotalPrice {
    /**
     * With decimalPlaces 2, a total of 12345 stands for 123.45 of that currency, and with 0 it
     * stands for 12345 whole units.
     */
    var total: Long? = null
    var currencyCode: String? = null
}

class Dictionaries {
    /**
     * Supplies the decimalPlaces needed to read each TotalPrice total.
     */
    var currency: Map<String, CurrencyInfo>? = null
    var flight: Map<String, model.Flight>? = null
    var location: Map<String, model.Location>? = null
    var airline: Map<String, String>? = null
    var aircraft: Map<String, String>? = null
}

class CurrencyInfo {
    var decimalPlaces: Int? = null
}
