package model

import booking.model.FlightStatusInfo
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/** The air part of a DX order: its bounds and prices. */
class AirItem {
    var bounds: List<Bound> = ArrayList()
    var prices: AirPrices? = null
}

class AirPrices {
    var totalPrices: List<TotalPriceItem> = ArrayList()
}

class TotalPriceItem {
    var total: PriceValue? = null
}

/** An amount in the currency's smallest unit (decimalPlaces of the currency dictionary). */
class PriceValue {
    var value: Long? = null
    var currencyCode: String? = null
}

/** One flight of a bound: the dictionary id of the flight and what was booked on it. */
class FlightItem {
    var id: String? = null
    var cabin: Cabin? = null
    var bookingClass: String? = null
    var fareFamilyCode: String? = null
    var statusCode: String? = null
    /** Seconds on the ground before the next flight. */
    var connectionTime: Int? = null

    enum class Cabin(val value: String) {
        @SerializedName("eco") ECO("eco"),
        @SerializedName("ecoPremium") ECO_PREMIUM("ecoPremium"),
        @SerializedName("business") BUSINESS("business"),
        @SerializedName("first") FIRST("first")
    }
}

/** A flight of the order's dictionary: carriers, number, the two ends, aircraft, duration (seconds). */
class Flight {
    var marketingAirlineCode: String? = null
    var operatingAirlineCode: String? = null
    var operatingAirlineName: String? = null
    var marketingFlightNumber: String? = null
    var departure: Endpoint? = null
    var arrival: Endpoint? = null
    var aircraftCode: String? = null
    var duration: Int? = 0
    var flightStatus: FlightStatusInfo.FlightStatus? = null
}

/** One end of a flight: airport, terminal and time (with the airport's UTC offset). */
class Endpoint {
    var locationCode: String? = null
    var terminal: String? = null
    var dateTime: DateTime? = null
}

/** A location of the order's dictionary (airport code): its city and country. */
class Location {
    var type: String? = null
    var airportName: String? = null
    var cityCode: String? = null
    var cityName: String? = null
    var countryCode: String? = null
}

/** A ticket or other document of an order; fareInfos hold one coupon per bound. */
class TravelDocument {
    var id: String? = null
    var documentType: DocumentType? = null
    var fareInfos: List<FareInfo>? = null

    enum class DocumentType(val value: String) {
        @SerializedName("eticket") ETICKET("eticket"),
        @SerializedName("emd") EMD("emd");

        override fun toString() = value
    }
}

class FareInfo {
    var couponStatus: CouponStatus? = null

    enum class CouponStatus(val value: String) {
        @SerializedName("open") OPEN("open"),
        @SerializedName("checkedIn") CHECKED_IN("checkedIn"),
        @SerializedName("boarded") BOARDED("boarded"),
        @SerializedName("flown") FLOWN("flown")
    }
}

/** A warning of a DX reply (code and title). */
class Warning {
    var code: String? = null
    var title: String? = null
}
