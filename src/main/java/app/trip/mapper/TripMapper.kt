package app.trip.mapper

import app.booking.model2.TripObject
import checkin.CheckInObject
import flights.BoardingPass
import flights.FlightInfo
import org.json.JSONArray

/** Maps a trip to what the boarding-pass and check-in screens take. */
object TripMapper {

    /** The passes of the stored flights that belong to this trip's booking (PNR, ignoring case). */
    @JvmStatic
    fun toBoardingPassList(trip: TripObject, flights: List<FlightInfo>): ArrayList<BoardingPass> =
        flights.flatMap { it.paxIDs ?: arrayListOf() }
            .filterTo(ArrayList()) { it.pnr.equals(trip.bookingRef, ignoreCase = true) }

    /** Check-in by booking reference for the trip's traveler, with the trip's flights as a JSON array. */
    @JvmStatic
    fun toCheckinJson(trip: TripObject): CheckInObject = CheckInObject(
        identificationType = "BOOKINGREF",
        bookingRef = trip.bookingRef,
        eTicket = trip.eTicketNumber,
        frequentFlyerNumber = trip.ffNumber,
        firstName = trip.firstName,
        lastName = trip.lastName,
        departureCode = trip.depAirportIATA,
        flights = JSONArray(trip.flights ?: emptyList<String>()).toString()
    )
}
