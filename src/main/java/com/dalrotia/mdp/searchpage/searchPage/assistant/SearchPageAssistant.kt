package com.dalrotia.mdp.searchpage.searchPage.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.booking.model.InfoType
import app.booking.model.ObjectData
import app.booking.model.MultiCityData
import app.booking.model.SearchData
import app.booking.model.TabSelection
import app.cabin.CabinDialogFragment
import app.callbacks.StringCallback
import app.flightsearch.SearchPresenter
import app.passenger.PaxSelectionDialogFragment
import app.multicity.MultiCityAdapter
import app.calendar2.CalendarDialogFragment
import app.search.SearchUtils
import app.session2.ActionHolder
import app.timetable2.TimeTableHelper
import strings.RemoteConfig
import com.dalrotia.mdp.homepage.worker.HomeDataWorker
import com.dalrotia.mdp.searchpage.recentsearchdialog.RecentSearchDialog
import com.dalrotia.mdp.searchpage.searchPage.interfaces.SearchPageInterface
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import state.RecentSearchType
import java.lang.ref.WeakReference

/**
 * Runs the search form for SearchPageFragment: builds and registers the SearchPresenter, shows the
 * search data it posts, keeps the picked route and hands a submitted search to the presenter,
 * whose controller builds the booking request (SearchResultHandler opens the page it returns).
 */
class SearchPageAssistant(
    context: Context,
    activity: AppCompatActivity,
    private val pageInterface: SearchPageInterface,
    private val callback: StringCallback
) {
    private val contextRef = WeakReference(context)
    private val activityRef = WeakReference(activity)
    private var searchData = SearchData()
    private var departureCode = ""
    private var arrivalCode = ""
    private var departureSelected = false
    private val departureList = ArrayList<Any>()
    private val restrictedAirports = ArrayList<Any>()

    fun getContextRef(): WeakReference<Context> = contextRef

    fun getActivityRef(): AppCompatActivity? = activityRef.get()

    fun getDepartureCode(): String = departureCode

    fun getArrivalCode(): String = arrivalCode

    fun setDepartureCode(code: String) {
        departureCode = code
    }

    fun setDepartureSelected(selected: Boolean) {
        departureSelected = selected
    }

    fun onCreateState(arguments: Bundle?) {
        val presenter = SearchPresenter()
        pageInterface.searchStateHandler = presenter
        pageInterface.recentSearchDialog = RecentSearchDialog(activityRef.get()!!)
        presenter.setOnLoadingChanged(UpdateLoadingStateFunction(this))
        presenter.setOnSearchData(UpdateSearchUIFunction(this))
        presenter.setRouteCallback(UpdateRecentSearchUIFunction(this))
        presenter.register()
        pageInterface.airportSelector.setOnDepartureSelected { selector, _ -> showDepartureAirportList(selector, -1); Unit }
        pageInterface.airportSelector.setOnArrivalSelected { selector, _ -> showArrivalAirportList(selector, -1); Unit }
        pageInterface.dateSelector.dateSelectorView.setOnClickListener { showCalendar(-1) }
        pageInterface.multiCityView.setOnAddFlightButtonClicked(AddNewMultiCityItemFunction(this))
        pageInterface.searchButton.setOnClickListener { search() }
        pageInterface.searchButton.text = RemoteConfig.getText("tx_merciapps_search")
        pageInterface.cabinSelector.setOnClickListener { showCabinDialog() }
        pageInterface.passengerSelector.setOnClickListener { showPaxDialog() }
        val stopoverResult = StopoverResultListener(pageInterface)
        activityRef.get()?.let { activity ->
            activity.supportFragmentManager.setFragmentResultListener("stopover_result_key", activity) { key, result -> stopoverResult(key, result) }
        }
        HomeDataWorker().fetchProfileData { profiles ->
            if (profiles.isNotEmpty()) (pageInterface.pageHeader as View).post { ProfileDataHandler(pageInterface, this)(profiles) }
        }
        presenter.applySearchData(arguments?.getBoolean("FIRST_LOAD") ?: false)
    }

    fun onViewCreated() {
        initializeMultiCityFP()
    }

    fun onResume() {
        pageInterface.searchStateHandler.postRefresh()
    }

    fun onStop() {
        pageInterface.searchStateHandler.cancelAirportSearch()
    }

    fun onDetach() {
        pageInterface.searchStateHandler.cancelAirportSearch()
        pageInterface.searchStateHandler.unregister()
        contextRef.clear()
        activityRef.clear()
    }

    /**
     * The autocomplete returns the airport it picked ("code#name#city") under "airport", with the
     * request code it was opened with (4 the origin, 5 the destination); the calendar its dates.
     * A multi-city leg's pick goes to that leg (legPosition), the form's to its own end.
     */
    fun onActivityResult(resultCode: Int, requestCode: Int, data: Intent) {
        if (requestCode == PAX_REQUEST_CODE) return onPaxResult(resultCode, data)
        if (resultCode != AppCompatActivity.RESULT_OK) return
        if (requestCode == CALENDAR_REQUEST_CODE && data.hasExtra("FROM_DATE")) {
            return pageInterface.searchStateHandler.postDateRange(data.getLongExtra("FROM_DATE", 0), data.getLongExtra("TO_DATE", 0), legPosition)
        }
        val airport = data.getStringExtra("airport") ?: return
        if (requestCode == ARRIVAL_REQUEST_CODE && legPosition != -1) pageInterface.searchStateHandler.onAirportPicked(airport, requestCode, legPosition)
        else pageInterface.searchStateHandler.onAirportSelected(airport, requestCode, legPosition)
    }

    /** Submits the form: the presenter's controller builds the booking request from the shown search data. */
    fun search() {
        val data = searchData
        if (data.tripData.tabViewObject.code != "C") {
            SearchUtils.applyAirportValidity(data.airportData, pageInterface.airportSelector)
            if (pageInterface.airportSelector.hasError()) return callback.onString(RemoteConfig.getText("tx_merciapps_invalid_airportSelector"))
        }
        pageInterface.searchStateHandler.startAirportSearch(
            data, contextRef.get(), SearchResultHandler(pageInterface.searchStateHandler, this, data)
        ) { error -> callback.onString(error); Unit }
    }

    fun bindSearchData(data: SearchData) {
        pageInterface.searchStateHandler.postSearchDataEvent(data)
    }

    fun updateSearchUI(data: SearchData) {
        searchData = data
        departureCode = data.airportData.departureCode
        arrivalCode = data.airportData.arrivalCode
        SearchUtils.fillAirportSelector(data.airportData, pageInterface.airportSelector)
        pageInterface.airportSelector.setFilledState(true, departureCode.isNotEmpty())
        pageInterface.airportSelector.setFilledState(false, arrivalCode.isNotEmpty())
        val tripType = data.tripData.tabViewObject.code
        pageInterface.tabView.apply {
            if (onTabSelected == null && data.tripData.tabs.isNotEmpty()) {
                setup(data.tripData.tabs)
                onTabSelected = TabSelectedFunction(this@SearchPageAssistant)
            }
            tabLayout.getTabAt(data.tripData.tabs.indexOf(data.tripData.tabViewObject))?.select()
        }
        pageInterface.dateSelector.apply {
            depDateView.text = data.calendarData.departureDate
            depMonthYearView.text = "${data.calendarData.departureMonth} ${data.calendarData.departureYear}"
            arrDateView.text = data.calendarData.arrivalDate
            arrMonthYearView.text = "${data.calendarData.arrivalMonth} ${data.calendarData.arrivalYear}"
        }
        pageInterface.airportSelector.setMultiCityType(tripType == "C")
        (pageInterface.multiCityView as View).visibility = if (tripType == "C") View.VISIBLE else View.GONE
        // Multi-city legs carry their own airports and dates.
        pageInterface.airportSelector.visibility = if (tripType == "C") View.GONE else View.VISIBLE
        pageInterface.dateSelector.visibility = if (tripType == "C") View.GONE else View.VISIBLE
        if (data.calendarData.departureTime > 0) pageInterface.dateSelector.showDates(tripType)
        else pageInterface.dateSelector.showPlaceholder(tripType)
        pageInterface.dateSelector.arrivalDateView.visibility = if (tripType == "O") View.GONE else View.VISIBLE
        pageInterface.promoCodeInput.text = data.promoCode
        pageInterface.cabinSelector.setValue(data.cabinData.selectedCabin.name ?: "")
        pageInterface.passengerSelector.setValue(data.paxData.title)
        // A leg added or deleted: the list is built anew, with the delete icons its size calls for.
        if (multiCityAdapter?.itemCount != data.multiCityList.size) initializeMultiCityFP()
        // A leg whose date was picked is redrawn once its new date is in.
        multiCityAdapter?.replaceMultiCityList(data.multiCityList, data.multiCityListUpdatedPosition) { multiCityAdapter?.notifyItemChanged(data.multiCityListUpdatedPosition); Unit }
        pageInterface.stopoverSection.bindSearchData(data, SolraRenScreen.SEARCH_PAGE_ROUND_TRIP, PostEmptyEventAction)
        // The stopover the state holds: the reducer drops it on a new route, dates or trip type and once a search is sent.
        pageInterface.stopoverSection.setNightCount(data.stopoverData?.count ?: 0)
    }

    /** The cabin sheet for the shown search; the picked cabin goes to the store (SelectedIndexData selects it). */
    fun showCabinDialog() {
        val activity = activityRef.get() ?: return
        activity.supportFragmentManager.setFragmentResultListener("result_key", activity) { _, result ->
            pageInterface.searchStateHandler.postTripType(result.getInt("selected_cabin"))
        }
        CabinDialogFragment.INSTANCE.newInstance(
            searchData.cabinData.cabinObjects, searchData.paxData.paxList, searchData.cabinData.defaultSelection,
            SolraRenScreen.SEARCH_PAGE_ROUND_TRIP
        ).show(activity.supportFragmentManager, "CABIN_DIALOG")
    }

    /** The passenger sheet for the shown search; it returns the picked passengers to the page (onActivityResult). */
    fun showPaxDialog() {
        val page = pageInterface as? Fragment ?: return
        val pax = searchData.paxData
        PaxSelectionDialogFragment.create(
            pax.paxList, ArrayList(pax.paxInfoTypes), pax.concessionPaxTypes, callback, SolraRenScreen.SEARCH_PAGE_ROUND_TRIP
        ).also { it.setTargetFragment(page, PAX_REQUEST_CODE) }.show(page.parentFragmentManager, "PAX_DIALOG")
    }

    /** The sheet's passengers, info types and concession passengers go to the store, which recounts the search's passengers. */
    private fun onPaxResult(resultCode: Int, data: Intent) {
        if (resultCode != AppCompatActivity.RESULT_OK) return
        val paxList = data.getParcelableArrayListExtra<ObjectData>("pax_list_key") ?: return
        val infoTypes = data.getParcelableArrayListExtra<InfoType>("pax_info_types_key") ?: ArrayList(searchData.paxData.paxInfoTypes)
        val concessionTypes = data.getParcelableArrayListExtra<ObjectData>("pax_concession_types_key") ?: arrayListOf()
        pageInterface.searchStateHandler.postPaxList(paxList, infoTypes, concessionTypes)
    }

    fun onTabSelected(tab: TabSelection) {
        pageInterface.searchStateHandler.postTabView(tab)
    }

    fun updateLoadingState(loading: Boolean) {
        pageInterface.searchButton.isEnabled = !loading
    }

    fun updatePaxCabinClassRestrictions() {
        pageInterface.searchStateHandler.postRefreshPax()
    }

    /** Kind of the stored searches the presenter reports (not loaded, empty, holding searches). */
    var recentSearchType: RecentSearchType = RecentSearchType.NullSearchKind
        private set

    /**
     * Stored searches (SearchKind) are listed in the page's recent-search dialog; a tapped one goes
     * to the form through the presenter's recent flow. Other kinds close the dialog.
     */
    fun updateRecentSearchUI(type: RecentSearchType) {
        recentSearchType = type
        val dialog = pageInterface.recentSearchDialog
        if (type != RecentSearchType.SearchKind) return dialog.dismiss()
        val presenter = pageInterface.searchStateHandler
        SearchPresenter.getRecentSearchDb(presenter).load { searches ->
            dialog.showSearches(searches) { search ->
                presenter.setRecentSearchData(search)
                presenter.applySearchData(false)
                dialog.dismiss()
            }
            Unit
        }
    }

    /** The multi-city leg whose airport or date is being picked; -1 for the form's own. */
    private var legPosition = -1

    fun showDepartureAirportList(selector: AirportSelector, length: Int) {
        selector.hideError()
        departureSelected = true
        showAirportList(length, DEPARTURE_REQUEST_CODE, "tx_merciapps_departure_city")
    }

    fun showArrivalAirportList(selector: AirportSelector, length: Int) {
        selector.hideError()
        departureSelected = false
        showAirportList(length, ARRIVAL_REQUEST_CODE, "tx_merciapps_return_city")
    }

    /** Opens the airport autocomplete on the cached airport list, as the timetable does, with the page as its target. */
    private fun showAirportList(position: Int, requestCode: Int, titleKey: String) {
        val page = pageInterface as? Fragment ?: return
        legPosition = position
        ActionHolder().action.invoke("airportList", { list ->
            TimeTableHelper.showAutoCompleteFragment(
                page, RemoteConfig.getText(titleKey), RemoteConfig.getText("tx_merciapps_autocomplete_airport_hint"),
                RemoteConfig.getText("tx_merciapps_autocomplete_empty_title"), RemoteConfig.getText("tx_merciapps_autocomplete_empty_desc"),
                list[0], "autoComplete", requestCode
            )
        }, ArrayList())
    }

    /** The calendar for the form's dates (or a leg's), with the route so that it shows the day prices. */
    private fun showCalendar(position: Int) {
        val page = pageInterface as? Fragment ?: return
        legPosition = position
        val calendarData = searchData.calendarData
        val leg = searchData.multiCityList.getOrNull(position)
        val tripType = if (leg != null) "O" else searchData.tripData.tabViewObject.code
        CalendarDialogFragment.companion.newInstance(
            RemoteConfig.getText(if (tripType == "O") "tx_merci_text_booking_selectdate" else "tx_merci_text_booking_cal_bookingFlow"),
            calendarData.departureTime, calendarData.arrivalTime, tripType,
            java.util.Date(calendarData.minDate), java.util.Date(calendarData.maxDate), callback, null, false,
            java.util.TimeZone.getDefault().id, leg?.departureCode ?: departureCode, leg?.arrivalCode ?: arrivalCode, "", "", false,
            SolraRenScreen.SEARCH_PAGE_ROUND_TRIP
        ).also { it.setTargetFragment(page, CALENDAR_REQUEST_CODE) }.show(page.parentFragmentManager, "calendar")
    }

    /** Limits the calendar to the route's dates: the presenter posts the picked pair and reloads. */
    fun handleSearchManagementCalendarRestriction(departure: String, arrival: String) {
        if (departure.isEmpty() || arrival.isEmpty()) return
        pageInterface.searchStateHandler.postSetAirports(departure, arrival)
    }

    fun setDepartureList(list: ArrayList<Any>) {
        departureList.clear()
        departureList.addAll(list)
    }

    fun getRouteRestrictedAirportList(list: ArrayList<Any>) {
        restrictedAirports.clear()
        restrictedAirports.addAll(list)
    }

    /** The multi-city legs list: one card a leg, its airports and date picked from the card, deleted from its icon. */
    private var multiCityAdapter: MultiCityAdapter? = null

    fun initializeMultiCityFP() {
        if (searchData.multiCityList.isEmpty()) searchData.multiCityList.add(MultiCityData())
        multiCityAdapter = MultiCityAdapter(
            searchData.multiCityList, DepartureAirportListFunction(this), ArrivalAirportListFunction(this),
            DeleteMultiCityItemFunction(this), ShowMultiCityCalendarFunction(this)
        )
        pageInterface.multiCityView.multiCityRecyclerView.adapter = multiCityAdapter
    }

    fun addNewMultiCityItem() {
        val searchData = searchData.copyDeep()
        searchData.multiCityList.add(MultiCityData())
        searchData.multiCityListUpdatedPosition = searchData.multiCityList.size - 1
        bindSearchData(searchData)
    }

    fun deleteMultiCityItem(position: Int) {
        if (position !in searchData.multiCityList.indices) return
        val searchData = searchData.copyDeep()
        searchData.multiCityList.removeAt(position)
        searchData.multiCityListUpdatedPosition = position
        bindSearchData(searchData)
    }

    companion object {
        /** The passenger sheet's request code on the page. */
        const val PAX_REQUEST_CODE = 1100
        /** The autocomplete's request codes for the origin and the destination (SearchUtilsKt.applySelectedRoute: 4 is the origin). */
        const val DEPARTURE_REQUEST_CODE = 4
        const val ARRIVAL_REQUEST_CODE = 5
        const val CALENDAR_REQUEST_CODE = 3
    }

    fun showMultiCityCalendar(item: MultiCityData, position: Int) {
        searchData.multiCityListUpdatedPosition = position
        showCalendar(position)
    }
}
