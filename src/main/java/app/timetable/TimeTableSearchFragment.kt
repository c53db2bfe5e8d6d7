/*
 * Drives a timetable search form (trip-type tabs, departure and arrival airport pickers, a date
 * selector and a submit button) from the state emitted by a TimeTablePresenter. The presenter is
 * created in onViewCreated with updateTimeTableUI as its callback, starts observing in onStart and
 * is released in onStop, so the fragment reacts only to state delivered while it is started. Each
 * state is pushed through updateTabs, loadAirportData, updateCalendarUI and updateSearchButtonUI
 * in that order. Picker dialogs are launched through TimeTableHelper with request codes 4
 * (departure), 5 (arrival) and 3 (calendar), and their results come back in onActivityResult,
 * which hands them to the presenter. When route restriction is configured, airport lists are
 * fetched through an ActionHolder action and post-processed on a background thread before the
 * selectors are rewired on the UI thread.
 */
package app.timetable

import app.events4.SelectedDataHolder
import app.events4.SelectedDataWithIndex
import app.events4.SkipData
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks.StringCallback
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.resetText
import com.dalrotia.mdp.reduxAppStore.appcommon.search.getArrivalAirports
import com.dalrotia.mdp.reduxAppStore.appcommon.search.buildOriginAirportsJson
import app.booking.model.AirportData
import app.booking.model.CalendarData
import app.booking.model.TabSelection
import app.timetable.model.SearchDetailState as TimeTableData
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import app.binding.SearchFormBinding2
import app.eventbus.EventBus
import app.timetable2.TimeTableHelper
import strings.RemoteConfig
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import timetable.TimeTablePresenter
import resources.DrawableIds
import app.session2.ActionHolder
import app.session2.SessionInfo
import app.style.applyViewStyle
import app.text.getDrawable
import app.text.isAffirmative
import java.util.Locale

class TimeTableSearchFragment : Fragment(), StringCallback {
    lateinit var pageHeader: PageHeader
    lateinit var dateSelector: DateSelector
    lateinit var tabView: TabView
    private lateinit var showTimeTableButton: ActionButton
    private lateinit var airportSelector: AirportSelector
    private lateinit var timeTableService: TimeTablePresenter
    private lateinit var safeContext: Context
    private var fragmentCallbacks: StringCallback? = null
    private var binding: SearchFormBinding2? = null
    /**
     * Zero until setupHeader's delayed post sets it to 300 ms, so expand and collapse animations
     * triggered by state applied within the first 500 ms use no delay.
     */
    private var animationDelay = 0L
    private var displayBackButton = false
    /**
     * Set after the departure picker is launched; consumed once by
     * updateAirportSelectorsWithValues to open the arrival picker when route data arrives.
     */
    private var autoOpenArrival = false
    private var lastAirport = ""
    /**
     * Starts empty, so the first state always counts as a booking-type change in updateCalendarUI.
     */
    private var lastBookingType = ""
    /**
     * Only the last four characters of this formatter's output are used, which is the four-digit
     * year from the yyyy pattern.
     */
    private val dateFormatter = DateFormatter("yyyy", Locale.getDefault())

    override fun onString(tag: String) {
    }

    private fun updateArrivalDate(calendarData: CalendarData) {
        // Tabs disabled by updateCalendarUI on a booking-type change are re-enabled only from this
        // expand callback or the collapse callback in showDepartureCalendar.
        dateSelector.expand(animationDelay) { setResultListClickable(true) }
        dateSelector.arrDateView.text = calendarData.arrivalDay
        dateSelector.arrMonthYearView.text = String.format(
            "%s %s", calendarData.arrivalMonth, dateFormatter.formatValue(calendarData.arrivalDate, SessionInfo.userAgent).takeLast(4)
        )
    }

    private fun updateSearchButtonUI(state: TimeTableData) {
        // The remote placeholder text shown while an airport is unselected; both city fields are
        // compared against it.
        val select = RemoteConfig.getText("tx_merciapps_select")

        showTimeTableButton.text = state.buttonText
        showTimeTableButton.setOnClickListener {
            // Submits only when neither city equals the placeholder; otherwise resetText is called
            // on the code and city views of whichever side is still unset, and both sides when
            // neither is set.
            if (state.airportData!!.departureCity != select && state.airportData!!.arrivalCity != select) {
                submitTimeTableRequest(state)
            } else {
                // an airport still shows the placeholder text
                if (state.airportData!!.departureCity == select) {
                    airportSelector.departureAirportCode.resetText()
                    airportSelector.departureAirportCity.resetText()
                }
                if (state.airportData!!.arrivalCity == select) {
                    airportSelector.arrivalAirportCode.resetText()
                    airportSelector.arrivalAirportCity.resetText()
                }
            }
        }
        // Swapping departure and arrival is allowed only once both airports are chosen.
        airportSelector.switchIcon.isClickable =
            !(state.airportData!!.departureCity == select || state.airportData!!.arrivalCity == select)
    }

    private fun updateTimeTableUI(state: TimeTableData?) {
        state?.let {
            updateTabs(state)
            loadAirportData(state)
            updateCalendarUI(state)
            updateSearchButtonUI(state)
        }
    }

    private fun updateTabs(state: TimeTableData) {
        val tabData = state.tabState!!

        tabView.apply {
            // The onTabSelected null check means tabs are set up and the listener attached only
            // once, on the first state that carries at least one tab.
            if (onTabSelected == null && tabData.tabs.size > 0) {
                setup(tabData.tabs)
                onTabSelected = this@TimeTableSearchFragment::onTabSelected
            }
            // If tabViewObject is not in tabs, indexOf gives -1, getTabAt returns null, and no tab
            // is selected.
            tabLayout.getTabAt(tabData.tabs.indexOf(tabData.tabViewObject))?.select()
        }
    }

    /**
     * first feeds the arrival picker and second the departure picker; getAirportListPair passes
     * the same string for both.
     */
    private fun setupAirportSelectorListeners(data: Pair<*, *>) {
        airportSelector.setOnDepartureSelected { _, _ ->
            showAirportAutocompleteDialog(
                data.second,
                4,
                RemoteConfig.getText("tx_merciapps_departure_city")
            )
                .also { autoOpenArrival = true }
        }
        airportSelector.setOnArrivalSelected { _, _ ->
            showAirportAutocompleteDialog(
                data.first,
                5,
                RemoteConfig.getText("tx_merciapps_return_city")
            )
        }
    }

    /**
     * Keys 4 and 5 match the departure and arrival request codes; each value uses the
     * "code#suffix" form that loadAirportRoutes builds as "code#city", with a fixed text after the
     * "#".
     */
    private fun logSearchState(airportData: AirportData) {
        TimeTableHelper.storeSelection(
            4,
            airportData.departureCode + "#secondpartdoesn'tmatter"
        )
        TimeTableHelper.storeSelection(
            5,
            airportData.arrivalCode + "#secondpartdoesn'tmatter"
        )
    }

    /**
     * Mutates the state's AirportData in place so the arrival side shows the placeholder pair and
     * any stored arrival selection is cleared.
     */
    private fun setDefaultAirports(airportData: AirportData) {
        airportData.arrivalCode = RemoteConfig.getText("tx_merciapps_arrival")
        airportData.arrivalCity = RemoteConfig.getText("tx_merciapps_select")
        TimeTableHelper.clearArrivalSelection()
    }

    /**
     * Chooses one of three airport-list requests: route map with the selected departure, route map
     * without one, or the unrestricted airport list; each callback later rewires the selector
     * dialogs.
     */
    private fun loadAirportRoutes(state: TimeTableData) {
        val callback = ActionHolder()
        val airportDepartureIsSelected =
            TimeTableHelper.isDifferentFromDefault(
                state.airportData!!.departureCity,
                RemoteConfig.getText("tx_merciapps_select")
            )
        //filter airports based on routes configuration
        if (RemoteConfig.getConfig("routeRestriction").isAffirmative()) {
            if (airportDepartureIsSelected) {
                // The argument list is read back by handleRouteRestrictedList as pair[1]:
                // departure code, route count, "code#city", and the function that builds the
                // departure list from the result.
                callback.action.invoke(
                    "airportRoutesMap",
                    this::handleRouteRestrictedList,
                    arrayListOf(
                        state.airportData!!.departureCode,
                        0,
                        state.airportData!!.departureCode + "#" + state.airportData!!.departureCity,
                        this::getAirportListFromRouteMapArray
                    )
                )
            } else {
                callback.action.invoke(
                    "airportRoutesMap",
                    this::getRouteRestrictedAirportListPair,
                    ArrayList()
                )
            }
        } else { //show all available airports
            callback.action.invoke(
                "airportList",
                this::getAirportListPair,
                ArrayList()
            )
        }
    }

    /**
     * Turns the route-map result in pair[0] into the origin airports JSON used as the departure
     * picker's data.
     */
    private fun getAirportListFromRouteMapArray(pair: ArrayList<Any?>) =
        buildOriginAirportsJson(pair[0].toString())

    /**
     * A null result leaves the existing selector listeners unchanged.
     */
    private fun getAirportListPair(pair: ArrayList<Any?>) {
        if (pair[0] != null) {
            val value = pair[0].toString()
            setupAirportSelectorListeners(Pair(value, pair[0].toString()))
        }
    }

    /**
     * Converts the route-map result into an origin list and, through getAirportListPair, gives
     * that one list to both the departure and arrival pickers.
     */
    private fun getRouteRestrictedAirportListPair(pair: ArrayList<Any?>) {
        pair[0]?.let {
            getAirportListPair(arrayListOf(buildOriginAirportsJson(pair[0].toString())))
        }
    }

    /**
     * Both getArrivalAirports and the departure-list builder run off the UI thread inside doAsync;
     * only the event dispatch and selector rewiring run in uiThread.
     */
    private fun handleRouteRestrictedList(pair: ArrayList<Any?>) {
        doAsync {
            if (pair[0] != null) {
                val depDestinationCode = pair[0].toString()
                val code = pair[1] as ArrayList<Any?>
                val departureCode = code[0].toString()
                // loadAirportRoutes passes 0 here, so on that path no SelectedDataWithIndex event
                // is dispatched.
                val routesQuantity = (code[1] as Int)
                val city = code[2].toString()
                val postData = (code[3] as ((ArrayList<Any?>) -> String)?)?.invoke(pair)
                val arrivalDestinationsString =
                    getArrivalAirports(departureCode, depDestinationCode)
                uiThread {
                    if (routesQuantity != 0)
                        EventBus.getInstance().dispatch(
                            SelectedDataWithIndex(city, routesQuantity)
                        )
                    updateAirportSelectorsWithValues(arrivalDestinationsString, postData)
                }
            }
        }
    }

    private fun updateAirportSelectorsWithValues(
        arrivalDestinationsString: Any?,
        postData: Any?
    ) {
        // the departure list is only replaced when route data came back
        postData?.let {
            airportSelector.setOnDepartureSelected { _, _ ->
                showAirportAutocompleteDialog(
                    postData,
                    4,
                    RemoteConfig.getText("tx_merciapps_departure_city")
                )
                    .also { autoOpenArrival = true }
            }
        }
        airportSelector.setOnArrivalSelected { _, _ ->
            showAirportAutocompleteDialog(
                arrivalDestinationsString,
                5,
                RemoteConfig.getText("tx_merciapps_return_city")

            )
        }
        // Reaches this point only after a departure was picked and routes were reloaded, so the
        // arrival picker opens on its own; clearing the flag stops later state updates from
        // reopening it.
        if (autoOpenArrival) {
            airportSelector.arrivalContainer.performClick()
            autoOpenArrival = false
        }
    }

    private fun loadAirportData(state: TimeTableData) {
        val airportData = state.airportData!!
        // Routes are requested with the state as it arrives, before the placeholder arrival values
        // below are filled in.
        loadAirportRoutes(state)
        // Defaults apply only when both arrival code and city are empty; a code without a city, or
        // a city without a code, is left as is.
        if (airportData.arrivalCode == "" && airportData.arrivalCity == "") {
            setDefaultAirports(airportData)
        }
        TimeTableHelper.setAirportSelectorText(airportData, airportSelector)
        logSearchState(airportData)
    }

    private fun updateCalendarUI(state: TimeTableData) {
        val calendarData = state.calendarData!!
        val bookingType = state.tabState!!.tabViewObject.code
        // Tab clicks are blocked while the date selector animates between one-way and return
        // layouts; with animationDelay still 0 the animation is immediate and nothing is blocked.
        if (animationDelay > 0 && bookingType != lastBookingType) {
            setResultListClickable(false)
        }
        lastBookingType = bookingType
        var headerTitle =
            RemoteConfig.getText("tx_merci_text_booking_cal_bookingFlow")
        // "R" expands the selector to show the arrival date and "O" collapses it; any other code
        // leaves the layout and the default header title unchanged.
        if (state.tabState!!.tabViewObject.code == "R") {
            updateArrivalDate(calendarData)
        } else if (state.tabState!!.tabViewObject.code == "O") {
            showDepartureCalendar()
            headerTitle =
                RemoteConfig.getText("tx_merci_text_booking_selectdate")
        }
        dateSelector.apply {
            depDateView.text = calendarData.departureDay
            depMonthYearView.text = String.format(
                "%s %s", calendarData.departureMonth,
                dateFormatter.formatValue(calendarData.departureDate, SessionInfo.userAgent).takeLast(4)
            )
            // The header title is captured when the state is applied, so the calendar opens with
            // the title chosen for the current tab and returns through request code 3.
            setOnClickListener {
                TimeTableHelper.showCalendarFragment(
                    this@TimeTableSearchFragment,
                    headerTitle,
                    state.calendarData!!,
                    "calendar",
                    3,
                    this@TimeTableSearchFragment
                )
            }
        }
    }

    private fun showDepartureCalendar() {
        dateSelector.collapse(animationDelay) {
            setResultListClickable(true)
        }
    }

    /**
     * The callback's value goes to the web view helper, then SkipData is dispatched; the web view
     * gets the fragment's nullable context rather than safeContext.
     */
    private fun submitTimeTableRequest(state: TimeTableData) {
        timeTableService.openTimeTable(safeContext, state) {
            TimeTableHelper.openWebView(context, it)
            EventBus.getInstance().dispatch(SkipData())
        }
    }

    private fun onTabSelected(tabCode: TabSelection) {
        timeTableService.selectTab(tabCode)
    }

    private fun enableDelayedAnimation() {
        animationDelay = 300L
    }

    private fun setupHeader() {
        if (displayBackButton) {
            pageHeader.pageHeaderIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(getDrawable(safeContext, DrawableIds.backIcon))
                setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }
        // Handler() binds to the calling thread's looper, here the main thread, so the 300 ms
        // delay is enabled 500 ms after the view is set up.
        Handler().postDelayed({ enableDelayedAnimation() }, 500)
        pageHeader.pageHeaderText.text =
            RemoteConfig.getText("tx_merciapps_timetable_search")
        updateHeaderTexts()
    }

    /**
     * Walks tabView's first child, then that child's first child, and toggles clickability on each
     * of its children, which are treated as the individual tab views.
     */
    private fun setResultListClickable(flag: Boolean) {
        val tabLayout = tabView.getChildAt(0) as ViewGroup
        if (tabLayout.childCount > 0) {
            val tabSubLayout = tabLayout.getChildAt(0) as ViewGroup
            val childCount = tabSubLayout.childCount
            if (childCount > 0)
                for (it in 0 until childCount) {
                    tabSubLayout.getChildAt(it)
                        .isClickable = flag
                }
        }
    }

    private fun showAirportAutocompleteDialog(
        data: Any?,
        requestCode: Int,
        title: String
    ) {
        TimeTableHelper.showAutoCompleteFragment(
            this,
            title,
            RemoteConfig.getText("tx_merciapps_autocomplete_airport_hint"),
            RemoteConfig.getText(
                "tx_merciapps_autocomplete_empty_title"
            ),
            RemoteConfig.getText(
                "tx_merciapps_autocomplete_empty_desc"
            ),
            data,
            "autoComplete",
            requestCode
        )
    }

    private fun updateHeaderTexts() {
        pageHeader.pageHeaderText.applyViewStyle("headerText", context)
        showTimeTableButton.applyViewStyle("btnPrimaryText", context)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Cancelled or failed pickers are ignored, but super.onActivityResult is still called for
        // every result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // departure airport
                4 -> {
                    // When an Intent is returned, a SelectedDataHolder event is dispatched even if
                    // the extra is missing, with an empty string in that case.
                    data?.apply {
                        val airport = getStringExtra("airport")
                        this@TimeTableSearchFragment.postAirportSelected(airport ?: "")
                    }
                    val airportData = data?.getStringExtra("airport")
                    // Only a non-null airport reaches the presenter, with the request code telling
                    // it which side was chosen.
                    airportData?.apply {
                        timeTableService.selectAirport(this, requestCode)
                    }
                    if (lastAirport != airportData && airportData != null) {
                        lastAirport = airportData
                    }
                }
                // arrival airport
                5 -> {
                    data?.getStringExtra("airport")?.let {
                        timeTableService.selectAirport(it, requestCode)
                    }
                }
                // calendar
                3 -> {
                    // Bundle.getLong returns 0 for a missing key, so an absent FROM_DATE or
                    // TO_DATE is passed as 0.
                    data?.extras?.let {
                        timeTableService.changeDateRange(
                            it.getLong("FROM_DATE"),
                            it.getLong("TO_DATE")
                        )
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun postAirportSelected(airport: String) {
        EventBus.getInstance().dispatch(
            SelectedDataHolder(airport)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DISPLAY_BACK decides in setupHeader whether the header icon is shown as a back button.
        displayBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false
        context?.let { safeContext = it }
        binding = SearchFormBinding2.inflate(inflater, container, false)

        return getBinding().root
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private fun getBinding(): SearchFormBinding2 {
        return binding!!
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so timeTableService already exists and has its
        // callback when observation begins; release in onStop pairs with these two calls.
        timeTableService.observeTimeTableState()
        timeTableService.observeStoreData()
    }

    override fun onStop() {
        super.onStop()
        timeTableService.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View fields are bound before the presenter is created, because updateTimeTableUI uses
        // them as soon as state arrives.
        pageHeader = getBinding().pageHeaderView
        tabView = getBinding().tabView
        airportSelector = getBinding().airportSelector
        dateSelector = getBinding().dateSelector
        showTimeTableButton = getBinding().searchButton
        // The page shares the search page's layout: only its own block (scrollView) shows, the search form's views are hidden.
        val form = getBinding().scrollView.parent as ViewGroup
        for (i in 0 until form.childCount) if (form.getChildAt(i) !== getBinding().scrollView) form.getChildAt(i).visibility = View.GONE

        timeTableService = TimeTablePresenter().apply {
            setTimeTableCallback(this@TimeTableSearchFragment::updateTimeTableUI)
        }
        setupHeader()

        // Null for instances not built through Factory.create, including ones the framework
        // recreates with the no-argument constructor, so no notification is sent then.
        fragmentCallbacks?.onString("TIME_TABLE_FRAGMENT")
    }

    companion object Factory {
        /**
         * Only this factory sets fragmentCallbacks, after construction, so callers get the
         * "TIME_TABLE_FRAGMENT" notification from onViewCreated.
         */
        fun create(fragmentCallbacks: StringCallback): TimeTableSearchFragment =
            TimeTableSearchFragment()
                .apply { this.fragmentCallbacks = fragmentCallbacks }
    }
}
