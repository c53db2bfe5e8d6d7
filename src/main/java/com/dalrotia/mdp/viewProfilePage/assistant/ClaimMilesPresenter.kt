/*
 * Builds a claim-missing-miles form from the bundled www/retroClaimMilesField.json asset,
 * validates its mandatory fields and submits the claim through ClaimMilesHandler. Each field is
 * registered in retroClaimMilesInterface.service.pages as a JSONObject holding its view under
 * "VIEW" plus its type, id and mandatory flag, and many methods find views by scanning that list
 * for an id. onViewCreated must run first: it creates the loading dialog, loads the profile (which
 * builds the form via setUpDynamicUI) and wires the airport source, header and submit button.
 * Picker and search results return through onActivityResult into the views, and submitClaim copies
 * view texts into the ClaimRequest that buildClaimObject turns into the request body.
 */
package com.dalrotia.mdp.viewProfilePage.assistant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import app.bootstrap.AppBootstrap
import app.booking.model.CalendarData
import app.calendar2.CalendarDialogFragment
import app.callbacks.StringCallback
import app.claim.ClaimMilesHandler
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import itemselect.ItemSelectionSheet
import logging.Logger2
import app.model2.NamedCode
import app.passenger2.ClaimRequest
import app.passenger2.Flight
import resources.DrawableIds
import resources.StringIds
import resources.TokenIds
import strings.RemoteConfig
import app.style.applyViewStyle
import app.toast.ToastUtils
import app.text.dpToPx
import app.text.isAffirmative
import app.text.getDrawable
import app.text.parseIntOrZero
import app.text.StringUtilsKt.reformatDate
import app.text.CalendarUtilsKt.getStartOfDay
import views.ToolbarView
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.gson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetJson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJSON
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import app.text.dateOf
import com.dalrotia.mdp.reduxAppStore.appcommon.search.buildOriginAirportsJson
import com.dalrotia.mdp.reduxAppStore.appcommon.search.getArrivalAirports
import com.dalrotia.mdp.uikit.autocomplete.AirportAutoCompleteFragment
import com.dalrotia.mdp.uiKitCommon.textinput.BookingRefTextInput
import com.dalrotia.mdp.uiKitCommon.textinput.CustomTextInput
import com.dalrotia.mdp.uiKitCommon.textinput.DisabledKeyboardTextInput
import com.dalrotia.mdp.uiKitCommon.textinput.FlightNumberTextInput
import com.dalrotia.mdp.uiKitCommon.textinput.LastNameTextInput
import com.dalrotia.mdp.uiKitCommon.textinput.TicketNumberTextInput
import com.dalrotia.mdp.viewProfilePage.decryptCredentials
import com.dalrotia.mdp.viewProfilePage.loadUserProfiles
import com.dalrotia.mdp.viewProfilePage.resolveColor
import com.dalrotia.mdp.viewProfilePage.ui.customviews.ProfileInfoView
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds, validates and submits the dynamic claim missing miles form.
 */
class ClaimMilesPresenter(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val retroClaimMilesInterface: ToolbarView
) : StringCallback {

    /**
     * Set from the eTicketLength config in onViewCreated and never below 13.
     */
    private var eTicketLength: Int = 0
    /**
     * Id of the most recently created field view; addPageFields first resets it to the container's
     * id.
     */
    private var dynamicViewId = 0
    /**
     * Sends the claim with the decrypted credentials in onMilesButtonClick.
     */
    private val userSession = ClaimMilesHandler(context)
    /**
     * Weak handle on the same context, used only when styling the header text.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    // Whether destinations are limited to the routes served from the chosen origin
    private val routeRestrictionEnabled: Boolean =
        (RemoteConfig.getConfig("routeRestriction").isAffirmative())

    // Route data loaded for the restricted airports
    private var selectedOrigin: String = ""
    /**
     * Last flight date accepted from the calendar, after clamping to the allowed window in
     * onActivityResult.
     */
    private var fromDateMillis = System.currentTimeMillis()
    /**
     * Profile name and member number, filled by populateProfile; they seed every ClaimRequest
     * built in submitClaim and the traveler name in the request body.
     */
    private var firstName = ""
    private var lastName = ""
    private var frequentFlyerId = ""
    /**
     * Code of the airline chosen in the picker or by default; submitClaim copies this value for
     * the COMPANY field instead of reading that field's text.
     */
    private var airlineCode: String = ""
    /**
     * Set after the first airline list arrives, so the configured default airline is applied only
     * once, even when no entry matches it.
     */
    private var airlineSelected = false
    /**
     * Airlines offered by the action sheet; stays empty until the remote list is parsed.
     */
    private var airlines = emptyList<NamedCode>()

    /**
     * Fetches the flightStatusAirlines list from remote config, parses it into NamedCode entries
     * and, on the first delivery, selects the entry whose code equals the airlineCode config. It
     * is called at the end of setUpDynamicUI, so the COMPANY and TICKET_NUMBER views already exist
     * when the default is applied.
     */
    private fun loadFlightStatusAirlines() {

        RemoteConfig.fetchList("flightStatusAirlines")
        { airlines ->
            val parsedAirlines: List<NamedCode>? =
                try {
                    // The list is turned into a string through a template and parsed again; the
                    // TypeToken keeps the generic List<NamedCode> type for Gson.
                    gson.fromJson<List<NamedCode>>(
                        "$airlines",
                        (object : TypeToken<List<NamedCode>>() {}).type
                    )
                } catch (e: Exception) {
                    // A parse failure is logged and treated like an empty list, so the picker then
                    // offers no airlines.
                    Logger2.error("$e")
                    null
                }
            this.airlines = parsedAirlines ?: emptyList()
            // Later deliveries only replace the list and keep the user's current choice.
            if (!airlineSelected) {
                this@ClaimMilesPresenter.airlines.find {
                    it.code == RemoteConfig.getConfig("airlineCode")
                }?.let { selectAirline(it) }
                airlineSelected = true
            }
        }
    }

    /**
     * User has pressed the claim button
     */
    private fun onMilesButtonClick(view: View) {
        // validateMandatoryFields calls back synchronously, after marking every invalid mandatory
        // field.
        validateMandatoryFields() { validated ->
            run {
                // validate we have required information
                if (validated) {
                    // submitClaim must run before the claim request is read from the service, so
                    // the body reflects the current field values rather than an earlier saved
                    // request.
                    submitClaim()
                    showLoading()
                    val claimObject = buildClaimObject(retroClaimMilesInterface.service.claimRequest)
                    // Only the username and password from the credentials callback go to
                    // claimMiles; the status value is not read.
                    decryptCredentials(context) { username: String, password: String, status: String? ->
                        userSession.claimMiles(username, password, claimObject) { success: Boolean, error: String? ->
                            onClaimDismissed()
                            // The loading dialog is dismissed before either outcome is reported.
                            if (success) {
                                var message = RemoteConfig.getText("tx_merciapps_loyalty_claim_miles_success")
                                ToastUtils.show(
                                    context,
                                    message
                                )
                                // After a successful claim the session is logged out and the
                                // screen is closed with a back press.
                                val instance = AppBootstrap.getInstance()
                                instance.logout {}
                                activity.onBackPressed()
                            } else {
                                // The server error picks a text key by suffix: error "X" looks up
                                // tx_claim_miles_error_X, and a null error becomes the suffix
                                // "null". An empty text falls back to the generic API error
                                // message.
                                val errorMessage = RemoteConfig.getText("tx_claim_miles_error_$error")
                                ToastUtils.show(
                                    context,
                                    errorMessage.ifEmpty { RemoteConfig.getText("tx_msg_unknown_api_error") }
                                )
                            }
                        }
                    }
                } else {
                    ToastUtils.show(
                        context,
                        RemoteConfig.getText("tx_merciapps_loyalty_fill_mandatory_fields")
                    )
                }
            }
        }
    }

    /**
     * Closes the screen through the activity's back handling; wired to the header's back icon in
     * setUpHeader.
     */
    private fun onBackButtonClick(view: View) {
        activity.onBackPressed()
    }

    /**
     * Applies an airline choice: finds the COMPANY entry in pages (id compared ignoring case),
     * stores the code both here and on the service's claim request, shows the airline name in the
     * read-only field and then resets the ticket number prefix. Without a COMPANY field only the
     * codes change.
     */
    private fun selectAirline(airline: NamedCode) {
        val jsonfield = retroClaimMilesInterface.service.pages

        val airlineField = mutableListOf<JSONObject>()
        jsonfield.forEach {
            if (it.optString("id").equals("COMPANY", true)) {
                airlineField.add(it)
            }
        }
        airlineCode = airline.code
        retroClaimMilesInterface.service.claimRequest.airlineCode = airlineCode
        // The as? cast yields null for a missing entry or a view of another class, and the
        // displayed name is then left unchanged.
        val airlineName = airlineField.firstOrNull()?.opt("VIEW") as? DisabledKeyboardTextInput
        airlineName?.run {
            textInputEditText.setText(airline.name)
            refreshState()
        }
        // Runs on every selection, so switching airlines also rewrites the ticket number field.
        fillTicketNumber(jsonfield, airline)
    }

    /**
     * Copies the profile's names and member number into the presenter and fills each PROFILE_INFO
     * card; a null member number is stored as an empty string.
     */
    private fun populateProfile(profile: Flight) {
        firstName = profile.firstName
        lastName = profile.lastName
        frequentFlyerId = profile.frequentFlyerNumber ?: ""
        retroClaimMilesInterface.service.pages.forEach{
            val type = it.getString("id").uppercase(Locale.getDefault())
            when (type) {
                "PROFILE_INFO" -> {
                    // The card receives the data first, is then refreshed, and finally gets the
                    // card background colour resolved from the theme token.
                    val view = it.get("VIEW") as ProfileInfoView
                    view.setProfileData(profile)
                    val view1 = it.get("VIEW") as ProfileInfoView
                    view1.refreshProfile()
                    val view2 = it.get("VIEW") as ProfileInfoView
                    view2.setCardBackground(resolveColor(TokenIds.CardBg, context))
                }
            }

        }
    }

    // Prefills the ticket number prefix when the home airline is selected
    private fun fillTicketNumber(jsonfield: ArrayList<JSONObject>, companyData: NamedCode) {
        // Collects the TICKET_NUMBER entries and edits only the first one found.
        val tickFile = mutableListOf<JSONObject>()
        jsonfield.forEach {
            if (it.optString("id").equals("TICKET_NUMBER", true)) {
                tickFile.add(it)
            }
        }
        val fileName = tickFile.firstOrNull()?.opt("VIEW") as? TicketNumberTextInput
        fileName?.run {
            // When the airline code equals the configured airlineCode ignoring case, the field
            // gets the fixed prefix "147"; any other airline sets it to empty text, discarding
            // what was typed.
            val code = if (companyData.code.equals(
                    RemoteConfig.getConfig("airlineCode"), true
                )
            ) "147" else ""
            textInputEditText.setText(code)
        }
    }


    /**
     * Runs the airportList action; its result arrives in setDepartureList.
     */
    private fun loadAirports() {
        // Load Airport data
        retroClaimMilesInterface.service.actionHolder.action("airportList", ::setDepartureList, ArrayList())
    }

    /**
     * Uses the first element of the action result as both origin and destination airport data, so
     * any destination can be picked; a null first element leaves both lists as they were. The
     * result list is expected to hold at least one element.
     */
    private fun setDepartureList(data: ArrayList<Any?>) {
        if (data[0] != null) {
            retroClaimMilesInterface.service.updateOriginAirports("${data[0]}")
            retroClaimMilesInterface.service.updateDestinationAirports("${data[0]}")
        }
    }

    /**
     * Builds origin airport data from the route payload and uses it for both lists;
     * updateOriginCode later narrows the destinations once an origin is chosen.
     */
    private fun setAirportCode(it: String) {
        val code = buildOriginAirportsJson(it)

        retroClaimMilesInterface.service.updateOriginAirports(code)
        retroClaimMilesInterface.service.updateDestinationAirports(code)
    }

    /**
     * Attaches the tap handler for a picker-type field; types other than the three below get no
     * listener. The type is upper-cased, so the asset may use any case.
     */
    private fun setUpClickListeners(
        view: View,
        type: String,
        fieldName: String,
        placeHolderLabel: String = ""
    ) {
        when (type.uppercase(Locale.getDefault())) {
            "ACTIONSHEET" -> {
                // ACTIONSHEET fields get this listener on their edit text from createPickerField
                // and again on the outer view from addPageFields.
                view.setOnClickListener { onActionSheetClick(it) }
            }
            "AUTOCOMPLETE" -> {
                view.setOnClickListener { onAutoCompleteClick(fieldName, placeHolderLabel, it) }
            }
            "DATEPICKER" -> {
                // The date window is computed once, when the listener is attached, not at each
                // tap: with a config value of "30" the calendar moves back 30 days and is reduced
                // to that day's start.
                val datePickerEntryWindow: String =
                    RemoteConfig.getConfig("claimMissingMilesDateRestriction")
                val cal = Calendar.getInstance()
                cal.add(Calendar.DAY_OF_YEAR, -datePickerEntryWindow.parseIntOrZero())
                val startOfDay = getStartOfDay(cal.timeInMillis)
                view.setOnClickListener { onDatePickerClick(startOfDay, it) }
            }
        }
    }

    /**
     * Opens the airport search for the ORIGIN or DESTINATION field; other keys do nothing. For
     * ORIGIN the title comes from the field's own labelText key.
     */
    private fun onAutoCompleteClick(fieldName: String, placeHolderLabel: String, view: View) {
        when (fieldName.uppercase(Locale.getDefault())) {
            "ORIGIN" -> {
                // The service's origin airport data, turned into a string, is what the search
                // fragment receives as its first argument.
                val hint = "${retroClaimMilesInterface.service.originAirports}"

                val text = RemoteConfig.getText(placeHolderLabel)
                // Request code 3455 marks an origin result in onActivityResult.
                showAutoComplete(
                    hint,
                    "ORIGIN_SELECTION",
                    text,
                    RemoteConfig.getText("tx_merciapps_autocomplete_airport_hint"),
                    RemoteConfig.getText("tx_merciapps_autocomplete_empty_title"),
                    RemoteConfig.getText("tx_merciapps_autocomplete_empty_desc"),
                    3455

                )
            }
            "DESTINATION" -> showDestinationSearch(RemoteConfig.getText("tx_merciapps_return_city"))
        }
    }

    /**
     * Hides the LoadingDialog created in onViewCreated; called as soon as the claim call answers.
     */
    fun onClaimDismissed() {
        retroClaimMilesInterface.model.dismiss()
    }

    /**
     * Opens the calendar dialog with the start of day built in setUpClickListeners as both date
     * arguments and a last bound one millisecond after it. The presenter is passed as the
     * StringCallback, whose onString does nothing.
     */
    private fun onDatePickerClick(cal: Calendar, it: View?) {
        val calendarData = CalendarData()
        val newInstance = CalendarDialogFragment.companion.newInstance(
            RemoteConfig.getText("tx_merci_text_booking_cal_bookingFlow"),
            cal.timeInMillis, cal.timeInMillis, "O", dateOf(1L), dateOf(cal.timeInMillis + 1L),
            this, null, null, null, null, null, null, null,
            true,
            SolraRenScreen.RETRO_CLAIM
        )
        // Request code 3 returns the picked flight date
        newInstance.setTargetFragment(fragment, 3)
        // The dialog result comes back to the fragment under request code 3 and is handled in
        // onActivityResult.
        newInstance.show(fragment.parentFragmentManager, "calendar")
    }

    /**
     * Opens the airline sheet with whatever list has been loaded so far, which may be empty.
     */
    private fun onActionSheetClick(it: View?) {
        val list: List<NamedCode> = airlines
        showAirlinePicker(list)
    }

    /**
     * Card showing the passenger's profile
     */
    private fun createProfileCard(): ViewGroup {
        // Gives the card a generated id and records it in dynamicViewId; the profile data is
        // filled in later by populateProfile.
        val tv = ProfileInfoView(context)
        tv.id = View.generateViewId()
        dynamicViewId = tv.id
        return tv
    }

    /**
     * The result listener is registered before the sheet is shown, and each call replaces the
     * listener for "result_key".
     */
    private fun showAirlinePicker(listOfEntries: List<NamedCode>) {
        // The picked airline comes back as a fragment result
        fragment.setFragmentResultListener("result_key") { _, bundle ->
            val airline = if (Build.VERSION.SDK_INT >= 33) {
                // API 33 and later use the typed getParcelable overload, older versions the
                // untyped one; a null item is ignored.
                bundle.getParcelable("clicked_item", NamedCode::class.java)
            } else {
                bundle.getParcelable<NamedCode>("clicked_item")
            }
            if (airline != null) {
                selectAirline(airline)
            }
        }
        val newInstance = ItemSelectionSheet.factory.create(
            listOfEntries
        )
        // The sheet is shown on the activity's fragment manager, so the context must be an
        // AppCompatActivity.
        val fragmentMgr = (context as AppCompatActivity).supportFragmentManager
        newInstance.show(fragmentMgr, null)
    }

    /**
     * Opens the destination airport search with the given title under request code 3456; used both
     * when the field is tapped and right after an origin is picked, each with its own title key.
     */
    private fun showDestinationSearch(hint: String) {
        val hintTxt = "${retroClaimMilesInterface.service.destinationAirports}"

        val text = hint
        showAutoComplete(
            hintTxt, "DESTINATION_SELECTION",
            text,
            RemoteConfig.getText("tx_merciapps_autocomplete_airport_hint"),
            RemoteConfig.getText("tx_merciapps_autocomplete_empty_title"),
            RemoteConfig.getText("tx_merciapps_autocomplete_empty_desc"),
            3456
        )
    }

    /**
     * Shared by both airport searches: the result comes back to the fragment under requestCode,
     * and dialogTitle serves as the fragment tag. The geolocation and route restriction flags are
     * read from config again on every call.
     */
    private fun showAutoComplete(
        hint: String,
        dialogTitle: String,
        title: String,
        placeHolder: String,
        emptyTitle: String,
        emptyDesc: String,
        requestCode: Int,
    ) {
        val newInstance = AirportAutoCompleteFragment.create(
            hint,
            null,
            "AutoComplete",
            title,
            placeHolder,
            emptyTitle,
            emptyDesc,
            false,
            false,
            RemoteConfig.getConfig("enableGeoLocation").isAffirmative(),
            RemoteConfig.getConfig("routeRestriction").isAffirmative(),
            solraRenScreenData = SolraRenScreen.RETRO_CLAIM
        )
        newInstance.setTargetFragment(fragment, requestCode)
        newInstance.show(fragment.parentFragmentManager, dialogTitle)
    }

    /**
     * Registers a field in pages and adds its view to the container. The entry keeps the view, the
     * type, the placeholder label, the data key under "id" and the raw mandatory value.
     */
    private fun addFieldView(filtersData: JSONObject, tv: ViewGroup) {
        val dynamicView = JSONObject()
        dynamicView.put("VIEW", tv)
        dynamicView.put("type", filtersData.getString("type").toString())
        dynamicView.put("placeHolderText", filtersData.get("placeHolderLabel").toString())
        dynamicView.put("id", filtersData.get("dataKey").toString())
        dynamicView.put("mandatory", filtersData.get("mandatory"))
        val layoutParams = buildFieldLayoutParams()
        // If pages already holds an entry with the same id (exact match, not case-folded), that
        // entry's view is reused and the new view dropped, so rebuilding the form keeps the
        // earlier views and their text.
        var exists = false
        var view = tv

        retroClaimMilesInterface.service.pages.forEach {
            if (it.getString("id") == dynamicView.getString("id")) {
                view = it.get("VIEW") as ViewGroup
                exists = true
            }
        }

        if (!exists) {
            retroClaimMilesInterface.service.pages.add(dynamicView)
        }
        // Every field is added with the full-width params from buildFieldLayoutParams.
        retroClaimMilesInterface.containerLayout.addView(view, layoutParams)
    }

    /**
     * Checks every mandatory entry in pages and shows an error on each one that fails instead of
     * stopping at the first; the callback runs once at the end, with false if any field failed.
     */
    private fun validateMandatoryFields(callBack: (Boolean) -> Unit) {
        // Reset for each entry, so an entry whose id matches no case below counts as filled.
        var checkEmpty = false // Initialize the variable outside the iteration
        var isValid = true
        retroClaimMilesInterface.service.pages.forEach { pageData ->
            checkEmpty = false
            if ((pageData.get("mandatory") as Boolean)) {
                val dataKey = pageData.getString("id").uppercase(Locale.getDefault())

                // Plain fields test for empty text, the flight number, booking reference and
                // ticket number use their views' own validity checks, and COMPANY tests the edit
                // text directly.
                when (dataKey) {
                    "ORIGIN" -> checkEmpty =
                        (pageData.get("VIEW") as DisabledKeyboardTextInput).hasEmptyInput()

                    "FLIGHT_NUMBER" -> checkEmpty =
                        (pageData.get("VIEW") as FlightNumberTextInput).hasInvalidFlightNumber()

                    "FLIGHT_DATE" -> checkEmpty =
                        (pageData.get("VIEW") as DisabledKeyboardTextInput).hasEmptyInput()

                    "MEMBER_ID" -> checkEmpty =
                        (pageData.get("VIEW") as DisabledKeyboardTextInput).hasEmptyInput()

                    "PNR" -> checkEmpty =
                        (pageData.get("VIEW") as BookingRefTextInput).hasInvalidBookingRef()

                    "DESTINATION" -> checkEmpty =
                        (pageData.get("VIEW") as DisabledKeyboardTextInput).hasEmptyInput()

                    "TICKET_NUMBER" -> checkEmpty =
                        (pageData.get("VIEW") as TicketNumberTextInput).hasInvalidTicketNumber()

                    "COMPANY" -> checkEmpty =
                        (pageData.get("VIEW") as DisabledKeyboardTextInput).textInputEditText.text.toString().isEmpty()

                }

                // The error is shown according to the field type; a view of an unexpected class or
                // an unknown type is only logged, and the form still counts as invalid.
                if (checkEmpty) {
                    var Error = RemoteConfig.getText("tx_merciapps_field_error_msg")
                    val view = pageData.get("VIEW")
                    val type = pageData.getString("type").uppercase(Locale.getDefault())

                    try {
                        when (type) {
                            "TEXT" -> {
                                if (view is CustomTextInput) {
                                    view.setError(Error)
                                } else {
                                    Logger2.error("CrashCheck  View is not a CustomTextInput for type: $type")
                                }
                            }

                            "AUTOCOMPLETE", "DATEPICKER", "ACTIONSHEET" -> {
                                if (view is DisabledKeyboardTextInput) {
                                    view.setError(Error)
                                } else {
                                    Logger2.error("CrashCheck View is not a DynamicTextInput for type: $type")
                                }
                            }

                            else -> {
                                Logger2.error("CrashCheck  Unknown type: $type")
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.error("CrashCheck Error occurred: ${e.message}")
                    }
                    isValid = false
                }
            }
        }
        // Invoke the callback with the valid flag
        callBack(isValid)
    }

    // Map the claim request and profile data to the JSON request body
    private fun buildClaimObject(mdpClaimRequest: ClaimRequest): JSONObject {
        // Body values come from the service's claim request plus the profile values held here;
        // origin and destination are the codes chosen in the airport search, not the city text
        // shown in the fields.
        val claimObject = JSONObject()
        claimObject.put("orderId", mdpClaimRequest.orderId)
        claimObject.put("frequentFlyerID", frequentFlyerId)
        claimObject.put("airlineCode", mdpClaimRequest.airlineCode)
        claimObject.put("originLocationCode", retroClaimMilesInterface.service.selectedOrigin)
        claimObject.put("destinationLocationCode", retroClaimMilesInterface.service.selectedDestination)
        claimObject.put("flightNumber", mdpClaimRequest.flightNumber)
        claimObject.put("ticketNumber", mdpClaimRequest.ticketNumber)
        // The ticketed name joins the first and last name with a slash, as in FIRST/LAST.
        claimObject.put("ticketedName", "$firstName/$lastName")
        val departureDate = mdpClaimRequest.flightDate
        // The flight date text is converted from the field's day/month/year layout into a
        // year-first form using the English locale.
        claimObject.put("departureDate", reformatDate(departureDate, "dd/mm/yyyy", "yyyy-mm-dd", Locale.ENGLISH))
        claimObject.put("travelerName", buildTravelerJson())
        return claimObject
    }

    /**
     * Limits the destination airports to the routes served from the given origin
     */
    private fun updateOriginCode(hint: String) {
        // hint is the selected origin code, and selectedOrigin holds the route payload stored by
        // getRouteRestrictedAirportList; without route restriction the destinations are not
        // narrowed.
        if (routeRestrictionEnabled) {
            retroClaimMilesInterface.service.updateDestinationAirports(getArrivalAirports(hint, selectedOrigin))
        }
    }

    /**
     * Chooses the airport source: the route map when routeRestriction is on, otherwise the full
     * airport list.
     */
    private fun setUpAirportSource() {
        if (routeRestrictionEnabled) {
            retroClaimMilesInterface.service.actionHolder.action("airportRoutesMap", ::getRouteRestrictedAirportList, ArrayList())
        } else {
            loadAirports()
        }
    }

    /**
     * Full width between the container's start and end, with 10dp above and below converted to
     * pixels.
     */
    private fun buildFieldLayoutParams(): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.startToStart = retroClaimMilesInterface.containerLayout.id
        layoutParams.endToEnd = retroClaimMilesInterface.containerLayout.id
        layoutParams.bottomMargin = dpToPx(10).toInt()
        layoutParams.topMargin = dpToPx(10).toInt()
        return layoutParams
    }

    /**
     * Stores the first action result as the route payload and rebuilds the origin and destination
     * lists from it; a null first element changes nothing.
     */
    private fun getRouteRestrictedAirportList(data: ArrayList<Any?>) {
        data[0]?.run {
            selectedOrigin = this.toString()
            setAirportCode(selectedOrigin)
        }
    }

    /**
     * Formats the date twice: the service gets year, month and day digits followed by "0000",
     * while the field text is day/month/year. For day 7 of month 3 the service string ends in
     * "03070000" and the field shows "07/03/" followed by the year. All three parts use the
     * default locale.
     */
    private fun formatDate(calendar: Calendar): String {
        val day = SimpleDateFormat("dd", Locale.getDefault())
            .format(calendar.getTime())
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.getTime())
        val month =
            SimpleDateFormat("MM", Locale.getDefault()).format(calendar.getTime())
        retroClaimMilesInterface.service.updateFlightDate(year + month + day + "0000")
        return "$day/$month/$year"
    }

    /**
     * The travelerName object holds only the first and last names from the profile.
     */
    private fun buildTravelerJson(): JSONObject {
        val map = mapOf(
            "firstName" to firstName,
            "lastName" to lastName
        )
        return JSONObject(map)
    }

    /**
     * Handles the results of the date picker (3), the origin search (3455) and the destination search (3456).
     *
     * @param data bundle sent back
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored, and each branch finds its target views by
        // scanning pages for their ids.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 3: flight date from the calendar.
                3 -> {
                    val pageEntry = mutableListOf<JSONObject>()
                    retroClaimMilesInterface.service.pages.forEach {
                        val dataKey = it.getString("id").uppercase(Locale.getDefault())
                        when (dataKey) {
                            "FLIGHT_DATE" -> pageEntry.add(it)
                        }
                    }
                    // Without a FLIGHT_DATE field nothing is stored.
                    if (!pageEntry.isEmpty()) {
                        val instance = Calendar.getInstance()
                        // The latest allowed date is now minus claimMissingMilesDateRestriction
                        // days; a picked date later than that is replaced by the limit, and null
                        // extras also give the limit. With a 30-day window, a date picked 10 days
                        // ago is stored as 30 days ago.
                        val datePickerEntryWindow: String =
                            RemoteConfig.getConfig("claimMissingMilesDateRestriction")
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DAY_OF_YEAR, -datePickerEntryWindow.parseIntOrZero())
                        val timeInMillis = cal.timeInMillis
                        val fromDate = data?.extras?.getLong("FROM_DATE") ?: timeInMillis
                        fromDateMillis = if (fromDate > timeInMillis) timeInMillis else fromDate
                        instance.time = Date(fromDateMillis)

                        // Only the first FLIGHT_DATE entry is updated, and formatDate also pushes
                        // the date to the service.
                        var dynamicInputView: DisabledKeyboardTextInput =
                            pageEntry[0].get("VIEW") as DisabledKeyboardTextInput
                        dynamicInputView.textInputEditText.setText(formatDate(instance))
                        dynamicInputView.refreshState()
                    }
                }
                // Request code 3455: origin chosen. The result string is expected to have at least
                // three parts separated by "#": the first is the airport code and the third the
                // text shown in the field.
                3455 -> {
                    // ORIGIN entries are collected first and DESTINATION entries after them, so
                    // with one of each, index 0 is the origin field and index 1 the destination
                    // field.
                    val pageEntry = mutableListOf<JSONObject>()
                    retroClaimMilesInterface.service.pages.forEach {
                        val dataKey = it.getString("id").uppercase(Locale.getDefault())
                        when (dataKey) {
                            "ORIGIN" -> pageEntry.add(it)
                        }
                    }
                    val airportData = data?.extras?.get("airport")
                    val airport = "${airportData}".split("#")

                    val origin = airport[0]
                    retroClaimMilesInterface.service.selectOrigin(origin)

                    // The destination list is narrowed before the destination search opens below.
                    updateOriginCode(retroClaimMilesInterface.service.selectedOrigin)

                    retroClaimMilesInterface.service.pages.forEach {
                        val dataKey = it.getString("id").uppercase(Locale.getDefault())
                        when (dataKey) {
                            "DESTINATION" -> pageEntry.add(it)
                        }
                    }
                    // The destination search opens automatically after every origin pick.
                    showDestinationSearch(RemoteConfig.getText("tx_merciapps_departure_city"))

                    val cityAirport = airport[2]
                    // Expects an ORIGIN field, since the first collected entry is read without a
                    // check.
                    var dynamicViewInput: DisabledKeyboardTextInput =
                        pageEntry[0].get("VIEW") as DisabledKeyboardTextInput
                    dynamicViewInput.textInputEditText.setText(cityAirport)
                    dynamicViewInput.refreshState()
                    // Clear selected matching dep/arr
                    if (pageEntry.size > 1) {
                        dynamicViewInput =
                            pageEntry[1].get("VIEW") as DisabledKeyboardTextInput
                        dynamicViewInput.textInputEditText.setText("")
                    }
                }
                // Request code 3456: destination chosen, with the same "#" layout as the origin
                // result. After the field is filled, submitClaim refreshes the service's claim
                // request.
                3456 -> {
                    val pageEntry = mutableListOf<JSONObject>()
                    retroClaimMilesInterface.service.pages.forEach {
                        val dataKey = it.getString("id").uppercase(Locale.getDefault())
                        when (dataKey) {
                            "DESTINATION" -> pageEntry.add(it)
                        }
                    }
                    // Get our airport code
                    val airportData = data?.extras?.get("airport")
                    val airport = "${airportData}".split("#")

                    // Extract code and set business layer
                    val destination = airport[0]
                    retroClaimMilesInterface.service.selectDestination(destination)
                    // Update view with the cityAirpot info
                    val cityAirport = airport[2]
                    var dynamicViewInput: DisabledKeyboardTextInput =
                        pageEntry[0].get("VIEW") as DisabledKeyboardTextInput
                    dynamicViewInput.textInputEditText.setText(cityAirport)
                    dynamicViewInput.refreshState()
                    submitClaim()
                }
            }
        }
    }
    /**
     * Replaces the service's claim request with an empty ClaimRequest; the field views are not
     * touched here.
     */
    fun clearForm() {
        retroClaimMilesInterface.service.updateClaimRequest(ClaimRequest())
    }

    /**
     * Subscribes the service when the screen resumes; onPause undoes it with unsubscribe.
     */
    fun onResume() {
        retroClaimMilesInterface.service.subscribe()
    }

    fun onPause() {
        retroClaimMilesInterface.service.unsubscribe()
    }

    /**
     * Entry point once the view exists; the loading dialog must be assigned before showLoading or
     * onClaimDismissed can run.
     */
    fun onViewCreated(isRetroClaim: Boolean) {
        // Config value with a floor of 13: "10" gives 13 and "16" stays 16.
        eTicketLength =
            RemoteConfig.getConfig("eTicketLength").parseIntOrZero().coerceAtLeast(13)
        retroClaimMilesInterface.model = LoadingDialog(context)
        // The form itself is built when the profile loader calls setUpDynamicUI.
        loadUserProfile()
        setUpAirportSource()
        // setUpDynamicUI also writes the header text from each page's label, so whichever runs
        // later sets the final title.
        setUpHeader(isRetroClaim)
        setUpSubmitButton()
        // Reports the screen to SolraRenManager as RETRO_CLAIM.
        SolraRenManager.trackScreen(SolraRenScreen.RETRO_CLAIM)
    }

    /**
     * Shows the LoadingDialog with the loading text; onClaimDismissed hides it.
     */
    fun showLoading() {
        retroClaimMilesInterface.model.show(RemoteConfig.getText("tx_merci_loading"))
    }

    fun loadUserProfile() {
        loadUserProfiles(::setUpDynamicUI)
    }

    /**
     * Labels the submit button and routes its taps to onMilesButtonClick.
     */
    fun setUpSubmitButton() {
        retroClaimMilesInterface.submitButton.text = RemoteConfig.getText("tx_merciapps_loyalty_claim_miles")
        retroClaimMilesInterface.submitButton.setOnClickListener { onMilesButtonClick(it) }
    }

    /**
     * Only the retro claim mode gets the title, the back icon and its handler; otherwise the
     * header is left as it is.
     */
    fun setUpHeader(isRetroClaim: Boolean) {
        if (isRetroClaim) {
            val mPageHeader = retroClaimMilesInterface.toolbarHeader
            mPageHeader.pageHeaderText.text = RemoteConfig.getText("tx_merciapps_loyalty_claim_missing_miles")
            mPageHeader.pageHeaderText.applyViewStyle("headerText", contextRef.get())

            // attach the back button image and the back click listener
            val pageHeaderIcon = mPageHeader.pageHeaderIcon
            pageHeaderIcon.visibility = View.VISIBLE
            pageHeaderIcon.setImageDrawable(getDrawable(context, DrawableIds.backArrow))
            // Clearing the tint list shows the back arrow in its own colours.
            pageHeaderIcon.drawable.setTintList(null)
            pageHeaderIcon.setOnClickListener { onBackButtonClick(it) }
        }
    }

    // Collate values from the views into the claim request
    fun submitClaim() {
        // Starts from the profile values, then overwrites them with whatever the matching fields
        // hold: NAME and LAST_NAME override the profile names and MEMBER_ID the member number. Ids
        // are compared upper-cased.
        val mdpClaimRecord = ClaimRequest()
        mdpClaimRecord.frequentFlyerId = frequentFlyerId
        mdpClaimRecord.firstName = firstName
        mdpClaimRecord.lastName = lastName
        // Fields absent from pages leave the ClaimRequest defaults in place.
        retroClaimMilesInterface.service.pages.forEach {
            val dataKey = it.getString("id").uppercase(Locale.getDefault())
            when (dataKey) {
                "ORIGIN" -> mdpClaimRecord.origin = (it.get("VIEW") as DisabledKeyboardTextInput).textInputEditText.text.toString()
                "FLIGHT_NUMBER" -> mdpClaimRecord.flightNumber = (it.get("VIEW") as FlightNumberTextInput).textInputEditText.text.toString()
                "FLIGHT_DATE" -> mdpClaimRecord.flightDate = (it.get("VIEW") as DisabledKeyboardTextInput).textInputEditText.text.toString()
                "MEMBER_ID" -> mdpClaimRecord.frequentFlyerId = (it.get("VIEW") as DisabledKeyboardTextInput).textInputEditText.text.toString()
                "PNR" -> mdpClaimRecord.orderId = (it.get("VIEW") as BookingRefTextInput).textInputEditText.text.toString()
                "NAME" -> mdpClaimRecord.firstName = (it.get("VIEW") as LastNameTextInput).textInputEditText.text.toString()
                "LAST_NAME" -> mdpClaimRecord.lastName = (it.get("VIEW") as LastNameTextInput).textInputEditText.text.toString()
                "DESTINATION" -> mdpClaimRecord.destination = (it.get("VIEW") as DisabledKeyboardTextInput).textInputEditText.text.toString()
                "TICKET_NUMBER" -> mdpClaimRecord.ticketNumber = (it.get("VIEW") as TicketNumberTextInput).textInputEditText.text.toString()
                "COMPANY" -> mdpClaimRecord.airlineCode = airlineCode
            }
        }
        // The record is saved and then set as the service's current claim request, which
        // buildClaimObject reads.
        retroClaimMilesInterface.service.saveClaimRequest(mdpClaimRecord)
        retroClaimMilesInterface.service.updateClaimRequest(mdpClaimRecord)
    }

    /**
     * Required by StringCallback; calendar callbacks sent here are ignored.
     */
    override fun onString(tag: String) {
    }

    /**
     * Builds the form from the bundled asset. Each entry of its "pages" array sets the header text
     * from its headerLabel key, rebuilds the container from its fields and refills the profile
     * cards; because addPageFields clears the container each time, the last page's fields and
     * label remain.
     */
    fun setUpDynamicUI(profile: Flight?) {
        try {
            // When readAssetJson gives null, no fields are built but the airline list is still
            // fetched.
            val json = readAssetJson(context, "www/retroClaimMilesField.json")
            json?.let {
                val jsonArray = it.toJSON().getJSONArray("pages")
                val jsonArraySize = jsonArray.length()
                for (i in 0 until jsonArraySize) {
                    val obj = jsonArray.getJSONObject(i)
                    val labelText = obj.getString("headerLabel")
                    retroClaimMilesInterface.toolbarHeader.pageHeaderText.text =
                        RemoteConfig.getText(labelText.toString())
                    val fieldObject = obj.getJSONArray("fields")
                    addPageFields(fieldObject)
                    profile?.let { populateProfile(it) }
                }
            }
            // Airlines load only after the fields exist, so a default selection can fill COMPANY
            // and TICKET_NUMBER.
            loadFlightStatusAirlines()
        } catch (e: Exception) {
            // Any failure while reading or building, such as a missing key, is logged at debug
            // level and ends the build, and the airline list is then not fetched.
            Logger2.debug("unable to load the json")
        }

    }

    /**
     * Clears the container, then creates and registers one view per field according to its
     * upper-cased type; unknown types are skipped.
     */
    fun addPageFields(pageFields: JSONArray) {
        val layoutView = retroClaimMilesInterface.containerLayout
        if (layoutView.childCount > 0) {
            layoutView.removeAllViews()
        }

        dynamicViewId = retroClaimMilesInterface.containerLayout.id
        val list = pageFields.length()

        for (i in 0 until list) {
            val fieldObj = pageFields.getJSONObject(i)
            // PROFILECARD builds the profile card; ACTIONSHEET, AUTOCOMPLETE and DATEPICKER build
            // read-only picker fields; TEXT builds a typed input chosen by data key.
            when (fieldObj.get("type").toString().uppercase(Locale.getDefault())) {
                "PROFILECARD" -> {
                    val tv = createProfileCard()
                    addFieldView(fieldObj, tv)
                }
                "ACTIONSHEET" -> {
                    val tv = createPickerField(fieldObj)
                    addFieldView(fieldObj, tv)
                    // Now set up a click listener
                    val type = fieldObj.get("type").toString()
                    val id = fieldObj.getString("dataKey")
                    setUpClickListeners(tv, type, id)
                }
                "TEXT" -> {
                    val tv = createTextField(fieldObj)
                    addFieldView(fieldObj, tv)
                }
                "AUTOCOMPLETE" -> {
                    val tv = createPickerField(fieldObj)
                    addFieldView(fieldObj, tv)
                }
                "DATEPICKER" -> {
                    val tv = createPickerField(fieldObj)
                    addFieldView(fieldObj, tv)
                }
            }
        }
    }

    /**
     * Chooses the input class by data key: ticket number, booking reference and flight number get
     * dedicated inputs with a label and focus and text watchers, while any other key gets a bare
     * DisabledKeyboardTextInput with no hint or listeners.
     */
    fun createTextField(fieldObject: JSONObject): ViewGroup {
        val tv = DisabledKeyboardTextInput(context)
        when (fieldObject.getString("dataKey").uppercase(Locale.getDefault())) {
            "TICKET_NUMBER" -> {
                val inputView = TicketNumberTextInput(context)
                inputView.id = View.generateViewId()

                // The label is the remote text for labelText, with the mandatory suffix resource
                // appended when mandatory is affirmative.
                val labelText = RemoteConfig.getText(fieldObject.getString("labelText"))
                val labelTitle = buildString {
                    val mandatory = fieldObject.getString("mandatory").isAffirmative()
                    if (mandatory) {
                        append(labelText)
                        append(context.getString(StringIds.mandatorySuffix))
                    } else append(labelText)
                }
                val input = inputView.textInputEditText
                inputView.setFieldHint(labelTitle)
                val passNumberWatcher = FocusChangeHandler()
                val ticketNumberTextWatch = FieldTextWatcher(input)
                inputView.setTicketNumberListeners(passNumberWatcher, ticketNumberTextWatch)
                dynamicViewId = inputView.id
                return inputView
            }
            "PNR" -> {
                val inputView = BookingRefTextInput(context)
                inputView.id = View.generateViewId()

                val labelText = RemoteConfig.getText(fieldObject.getString("labelText"))
                val labelTitle = buildString {
                    val mandatory = fieldObject.getString("mandatory").isAffirmative()
                    if (mandatory) {
                        append(labelText)
                        append(context.getString(StringIds.mandatorySuffix))
                    } else append(labelText)
                }
                val input = inputView.textInputEditText
                inputView.setFieldHint(labelTitle)
                val passNumberWatcher = FocusChangeHandler()
                val ticketNumberTextWatch = FieldTextWatcher(input)
                inputView.setBookingRefListeners(passNumberWatcher, ticketNumberTextWatch)
                dynamicViewId = inputView.id
                return inputView
            }
            "FLIGHT_NUMBER" -> {
                val inputView = FlightNumberTextInput(context)
                inputView.id = View.generateViewId()

                val labelText = RemoteConfig.getText(fieldObject.getString("labelText"))
                val labelTitle = buildString {
                    val mandatory = fieldObject.getString("mandatory").isAffirmative()
                    if (mandatory) {
                        append(labelText)
                        append(context.getString(StringIds.mandatorySuffix))
                    } else append(labelText)
                }
                val input = inputView.textInputEditText
                inputView.setFieldHint(labelTitle)
                val passNumberWatcher = FocusChangeHandler()
                val ticketNumberTextWatch = FieldTextWatcher(input)
                inputView.setFlightNumberListeners(passNumberWatcher, ticketNumberTextWatch)
                // Flight numbers accept numeric keyboard input only.
                input.inputType = InputType.TYPE_CLASS_NUMBER
                dynamicViewId = inputView.id
                return inputView
            }
        }
        // The fallback view never gets a generated id, so dynamicViewId takes the view's default
        // id.
        dynamicViewId = tv.id
        return tv
    }

    /**
     * Builds a read-only field that opens a picker: it is not focusable and hides the cursor, so
     * taps reach the listener from setUpClickListeners, which receives the labelText key as the
     * placeholder. ACTIONSHEET fields also get the action sheet style.
     */
    fun createPickerField(fieldObject: JSONObject): ViewGroup {
        val tv = DisabledKeyboardTextInput(context)
        tv.id = View.generateViewId()

        val labelText = RemoteConfig.getText(fieldObject.getString("labelText"))
        val labelTitle = buildString {
            val mandatory = fieldObject.getString("mandatory").isAffirmative()
            if (mandatory) {
                append(labelText)
                append(context.getString(StringIds.mandatorySuffix))
            } else append(labelText)
        }
        val input = tv.textInputEditText
        tv.setFieldHint(labelTitle)
        input.isFocusable = false
        input.isClickable = true
        input.isCursorVisible = false

        var type = fieldObject.get("type").toString()
        var id = fieldObject.getString("dataKey")
        var placeHolderLabel = fieldObject.getString("labelText")

        setUpClickListeners(input, type, id, placeHolderLabel)

        val passNumberWatcher = FocusChangeHandler()
        val ticketNumberTextWatch = FieldTextWatcher(input)
        // These watchers clear errors only on mandatory TEXT entries, so on picker fields they
        // match no entry.
        tv.setInputListeners(passNumberWatcher, ticketNumberTextWatch)

        val fieldtype = fieldObject.get("type").toString().uppercase(Locale.ROOT)
        when (fieldtype) {
            "ACTIONSHEET" -> tv.setActionSheetStyle()
        }

        dynamicViewId = tv.id
        return tv
    }

    /**
     * Clears the error of the mandatory TEXT field whose edit text is the watched view once
     * non-blank text is entered; while scanning, every TEXT entry's view is cast to
     * CustomTextInput.
     */
    inner class FieldTextWatcher(private val view: View) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Clears the error of a mandatory text field once it has content
            if (!s.isBlank()) {
                retroClaimMilesInterface.service.pages.forEach { it ->
                    val type = it.getString("type").uppercase(Locale.getDefault())
                    when (type) {
                        "TEXT" -> {
                            if (view == (it.get("VIEW") as CustomTextInput).textInputEditText) {
                                val mandatory = it.getString("mandatory").isAffirmative()
                                if (mandatory) {
                                    (it.get("VIEW") as CustomTextInput).clearError()
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Clears the error of the mandatory TEXT field whose edit text gains or loses focus; hasFocus
     * is not checked, so both directions clear it.
     */
    inner class FocusChangeHandler : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            v?.let {
                retroClaimMilesInterface.service.pages.forEach { it ->
                    val type = it.getString("type").uppercase(Locale.getDefault())
                    when (type) {
                        "TEXT" -> {
                            if (v == (it.get("VIEW") as CustomTextInput).textInputEditText) {
                                val mandatory = it.getString("mandatory").isAffirmative()
                                if (mandatory) {
                                    (it.get("VIEW") as CustomTextInput).clearError()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
