package app.trip.mapper

import app.booking.model2.TripObject
import checkin.CheckInObject
import flights.BoardingPass
import flights.FlightInfo
import org.json.JSONArray
import org.json.JSONObject

/** Maps a trip to what the boarding-pass, check-in and destination-image requests take. */
object TripMapper {

    /** The passes of the stored flights that belong to this trip's booking (PNR, ignoring case). */
    @JvmStatic
    fun toBoardingPassList(trip: TripObject, flights: List<FlightInfo>): ArrayList<BoardingPass> =
        flights.flatMap { it.paxIDs ?: arrayListOf() }
            .filterTo(ArrayList()) { it.pnr.equals(trip.bookingRef, ignoreCase = true) }

    /**
     * Check-in by booking reference for the trip's traveler; the flights as the JSON array of
     * objects (airlineCode, flightNumber, departureDateTime GMT millis) the check-in parameters
     * read, in departure order.
     */
    @JvmStatic
    fun toCheckinJson(trip: TripObject): CheckInObject {
        val flights = JSONArray()
        trip.segments.sortedBy { it.departureDateTime }.forEach { segment ->
            flights.put(
                JSONObject()
                    .put("airlineCode", segment.airlineCode)
                    .put("flightNumber", segment.flightNumber)
                    .put("departureDateTime", segment.departureDateTimeGMT.toString())
            )
        }
        return CheckInObject(
            identificationType = "BOOKINGREF",
            bookingRef = trip.bookingRef,
            eTicket = trip.eTicketNumber,
            frequentFlyerNumber = trip.ffNumber,
            firstName = trip.firstName,
            lastName = trip.lastName,
            departureCode = trip.depAirportIATA,
            flights = flights.toString()
        )
    }

    /** List position of each trip to the code of its destination city (airport when it has none). */
    @JvmStatic
    fun collectDestinationImages(trips: List<TripObject>): HashMap<Int, String> {
        val images = HashMap<Int, String>()
        trips.forEachIndexed { index, trip ->
            val code = trip.arrCityIATA?.ifEmpty { null } ?: trip.arrAirportIATA
            if (!code.isNullOrEmpty()) images[index] = code
        }
        return images
    }
}
