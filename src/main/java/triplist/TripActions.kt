package triplist

import app.booking.model2.TripObject
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripButtonHandler
import tripbutton.TripButtonType

/**
 * Where the past-trip page's card actions go: the trip button handler of the page that is showing
 * (its presenter sets it).
 */
object TripActions {
    var buttonHandler: TripButtonHandler? = null

    fun handlePrimaryAction(tripObject: TripObject) {
        buttonHandler?.onTripButtonPressed(tripObject, TripButtonType.TripCardClickType)
    }

    fun handleSecondaryAction(tripObject: TripObject) {
        buttonHandler?.onTripButtonPressed(tripObject, TripButtonType.ShareTripType)
    }

    fun handleButtonClick(tripObject: TripObject, tripButtonType: TripButtonType) {
        buttonHandler?.onTripButtonPressed(tripObject, tripButtonType)
    }
}
