package app.trip.mapper

import app.booking.model2.TripObject
import checkin.CheckInObject
import flights.BoardingPass
import flights.FlightInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps trips to what the trip card's actions hand on: the destination images to fetch, the
 * boarding passes of a trip and the check-in request of a trip.
 */
object TripMapper {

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

    /** The stored passes that belong to the trip: same booking reference (ignoring case). */
    @JvmStatic
    fun toBoardingPassList(trip: TripObject, flights: ArrayList<FlightInfo>): ArrayList<BoardingPass> {
        val passes = ArrayList<BoardingPass>()
        flights.forEach { flight ->
            flight.paxIDs.filterTo(passes) { it.pnr.equals(trip.bookingRef, true) }
        }
        return passes
    }

    /** Check-in by booking reference for the trip's traveller, with its first flight. */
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
            firstName = trip.firstName,
            lastName = trip.lastName,
            departureCode = trip.depAirportIATA,
            flights = flights.toString()
        )
    }
}
