/*
 * Holds one passenger's boarding pass on one flight as nullable strings plus a services list.
 * Parcelling is driven by TEXT_FIELDS: writeToParcel writes each listed property in that order and
 * then services, and CREATOR builds an empty pass and reads the same properties back in the same
 * order. That list is therefore the only place the parcel layout is defined. The departure and
 * arrival properties are read-only aliases over the source and destination fields and are not
 * parcelled themselves.
 */
package flights

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One passenger's boarding pass on one flight, as BoardingPassParser fills it. Kept with its flight
 * in FlightInfo and with its segment in TripSegment; travels as a Parcel and as Gson JSON.
 */
data class BoardingPass(
    var firstName: String? = null,
    var lastName: String? = null,
    var boardingPassCode: String? = null,
    var flightNumber: String? = null,
    var pkPass: String? = null,
    var seatNumber: String? = null,
    var sequenceNumber: String? = null,
    var boardingTime: String? = null,
    var priority: String? = null,
    var priorityNumber: String? = null,
    var source: String? = null,
    var sourceCity: String? = null,
    var sourceCityCode: String? = null,
    var sourceCountryCode: String? = null,
    var sourceAirport: String? = null,
    var sourceTerminal: String? = null,
    var destination: String? = null,
    var destinationCity: String? = null,
    var destinationCityCode: String? = null,
    var destinationCountryCode: String? = null,
    var destinationAirport: String? = null,
    var timeZone: String? = null,
    var departureDateTime: String? = null,
    var arrivalDateTime: String? = null,
    var operatedBy: String? = null,
    var operatedAirlineCode: String? = null,
    var cabinComments: String? = null,
    var cabinCode: String? = null,
    var bookingClass: String? = null,
    var fareFamily: String? = null,
    var baggageDropClosingTime: String? = null,
    var pnr: String? = null,
    var eTicket: String? = null,
    var frequentFlyerNumber: String? = null,
    var frequentFlyerAllianceTierCode: String? = null,
    var frequentFlyerAllianceTierName: String? = null,
    var frequentFlyerAirlineCode: String? = null,
    var frequentFlyerAirline: String? = null,
    var frequentFlyerTierName: String? = null,
    var frequentFlyerTierCode: String? = null,
    var flightID: String? = null,
    var gate: String? = null,
    var paxID: String? = null,
    var passengerTypeCode: String? = null,
    var boardingGroup: String? = null,
    var ssrAndSk: String? = null,
    var voucher: String? = null,
    var additionalText: String? = null,
    var services: MutableList<String>? = null,
) : Parcelable, Serializable {

    // The names the boarding-pass sheet reads (boardingpass.BoardingPassDetailsFragment).
    val departureAirport get() = source
    val arrivalAirport get() = destination
    val departureCity get() = sourceCity
    val arrivalCity get() = destinationCity
    val dateTime get() = departureDateTime
    val ticketNumber get() = eTicket

    // No file descriptors are written, so the flags are 0.
    override fun describeContents() = 0

    // The text fields in TEXT_FIELDS order, then the services list.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nulls are written as null strings and come back as null. For example, a pass with only
        // firstName set to "A" writes "A" followed by a null for every other listed field.
        TEXT_FIELDS.forEach { parcel.writeString(it.get(this)) }
        // Written after all text fields; a null list stays null when read back with
        // createStringArrayList, and a non-null one comes back as an ArrayList.
        parcel.writeStringList(services)
    }

    companion object {
        /**
         * Both writing and reading walk this list, so a new text property must be added here or it
         * arrives as null after a Parcel trip. Reordering entries changes the layout for both
         * sides at once, which stays consistent within one build. services is not listed because
         * it is written separately, after these.
         */
        private val TEXT_FIELDS = listOf(
            BoardingPass::firstName, BoardingPass::lastName, BoardingPass::boardingPassCode,
            BoardingPass::flightNumber, BoardingPass::pkPass, BoardingPass::seatNumber,
            BoardingPass::sequenceNumber, BoardingPass::boardingTime, BoardingPass::priority,
            BoardingPass::priorityNumber, BoardingPass::source, BoardingPass::sourceCity,
            BoardingPass::sourceCityCode, BoardingPass::sourceCountryCode, BoardingPass::sourceAirport,
            BoardingPass::sourceTerminal, BoardingPass::destination, BoardingPass::destinationCity,
            BoardingPass::destinationCityCode, BoardingPass::destinationCountryCode,
            BoardingPass::destinationAirport, BoardingPass::timeZone, BoardingPass::departureDateTime,
            BoardingPass::arrivalDateTime, BoardingPass::operatedBy, BoardingPass::operatedAirlineCode,
            BoardingPass::cabinComments, BoardingPass::cabinCode, BoardingPass::bookingClass,
            BoardingPass::fareFamily, BoardingPass::baggageDropClosingTime, BoardingPass::pnr,
            BoardingPass::eTicket, BoardingPass::frequentFlyerNumber,
            BoardingPass::frequentFlyerAllianceTierCode, BoardingPass::frequentFlyerAllianceTierName,
            BoardingPass::frequentFlyerAirlineCode, BoardingPass::frequentFlyerAirline,
            BoardingPass::frequentFlyerTierName, BoardingPass::frequentFlyerTierCode,
            BoardingPass::flightID, BoardingPass::gate, BoardingPass::paxID,
            BoardingPass::passengerTypeCode, BoardingPass::boardingGroup, BoardingPass::ssrAndSk,
            BoardingPass::voucher, BoardingPass::additionalText,
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardingPass> {
            // Starts from the all-null default and sets each property in TEXT_FIELDS order,
            // mirroring writeToParcel exactly; reading services last matches its position after
            // the text fields.
            override fun createFromParcel(parcel: Parcel) = BoardingPass().apply {
                TEXT_FIELDS.forEach { it.set(this, parcel.readString()) }
                services = parcel.createStringArrayList()
            }

            // Gives Parcel a typed array for unparcelling arrays of passes, filled with nulls
            // until entries are read.
            override fun newArray(size: Int) = arrayOfNulls<BoardingPass>(size)
        }
    }
}
