package tripbutton

/** The trip-card button that was pressed; only flight status carries data (carrier, flight number, GMT departure). */
sealed class TripButtonType {
    object TripCardClickType : TripButtonType()
    object CheckinRedirectType : TripButtonType()
    object AddServicesType : TripButtonType()
    object CheckinEligibilityType : TripButtonType()
    object MyTripsCheckinType : TripButtonType()
    object ShareTripType : TripButtonType()
    class FlightStatusType(private val info: Triple<String, String, Long>) : TripButtonType() {
        fun info() = info
    }
}
