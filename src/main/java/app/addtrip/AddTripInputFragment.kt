/*
 * Shows one tab of the add-trip form, with booking reference, ticket number and last name inputs
 * and a submit button, which AddTripPresenter reaches through the ValvoFenView getters and
 * setters. The tab position comes from newInstance's arguments and goes to the presenter. When the
 * presenter reports a key, recLoc and last name, they are wrapped in a TripRequest and posted
 * under "add_trip_result_key" for AddTripFragment.
 */
package app.addtrip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.binding.BookingFormBinding
import app.valvofen.view.ValvoFenView
import preferences.AppPreferences
import app.fragmentresult.FragmentResultUtils
import com.dalrotia.mdp.uiKitCommon.textinput.BookingRefTextInput
import com.dalrotia.mdp.uiKitCommon.textinput.LastNameTextInput
import com.dalrotia.mdp.uiKitCommon.textinput.TicketNumberTextInput
import trip.add.AddTripPresenter
import triprequest.TripRequest

class AddTripInputFragment : Fragment(), ValvoFenView {

    private var presenter: AddTripPresenter? = null
    /**
     * The tab index stays 0 when there are no arguments or no "position" entry.
     */
    private var position = 0
    private var binding: BookingFormBinding? = null
    private val requireBinding get() = binding!!
    lateinit var addTripBookingRefInput: BookingRefTextInput
    lateinit var addTripTicketNumberInput: TicketNumberTextInput
    lateinit var addTripLastNameInput: LastNameTextInput
    lateinit var addTripDoneButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookingFormBinding.inflate(inflater, container, false)
        val root: View = requireBinding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addTripBookingRefInput = requireBinding.bookingRefTextInput
        addTripTicketNumberInput = requireBinding.ticketNumberTextInput
        addTripLastNameInput = requireBinding.lastNameTextInput

        // The last name is prefilled from the stored "ADD_TRIP_LAST_NAME" preference, and left
        // empty when none is stored.
        addTripLastNameInput.getTextInputEditText().setText(AppPreferences.instance().getString("ADD_TRIP_LAST_NAME",""))

        addTripDoneButton = requireBinding.checkBookingBtn

        // The presenter and its result callback exist only when the fragment has a context at this
        // point.
        context?.let { context ->
            presenter = AddTripPresenter(context, this, position, this) { key, recLoc, lastName ->
                val tripRequest = TripRequest(key, recLoc, lastName)
                val bundle = Bundle().apply {
                    // This must be the "trip_request" key that AddTripFragment reads, because a
                    // mismatch reaches it as a null request, which it only logs.
                    putParcelable("trip_request", tripRequest)
                }

                FragmentResultUtils.setResult(this, "add_trip_result_key", bundle)
            }
            // This runs after all four views are assigned, so the presenter gets the real inputs
            // and button through the getters.
            presenter?.init()
        }


    }

    // ValvoFenView's names for the form's views.
    override fun getSubmitButton() = addTripDoneButton

    override fun getLastNameInput() = addTripLastNameInput

    override fun getTicketNumberInput() = addTripTicketNumberInput

    override fun getBookingRefInput() = addTripBookingRefInput

    override fun setSubmitButton(button: Button) {
        addTripDoneButton = button
    }

    override fun setLastNameInput(editText: LastNameTextInput) {
        addTripLastNameInput = editText
    }

    override fun setTicketNumberInput(editText: TicketNumberTextInput) {
        addTripTicketNumberInput = editText
    }

    override fun setBookingRefInput(editText: BookingRefTextInput) {
        addTripBookingRefInput = editText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view hierarchy, and requireBinding throws until
        // onCreateView runs again.
        binding = null
    }

    companion object {
        /**
         * @param position The position of the current tab view
         * @return A new instance of fragment AddTripInputFragment.
         */
        fun newInstance(position: Int) =
            AddTripInputFragment().apply {
                val args = Bundle().apply {
                    // onCreate reads the position back under this same key.
                    putInt("position", position)
                }
                arguments = args
            }
    }
}
