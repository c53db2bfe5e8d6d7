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
        pageInterface.airportSelector.setOnDepartureSelected { selector, _ -> showDepartureAirportList(selector, 0); Unit }
        pageInterface.airportSelector.setOnArrivalSelected { selector, _ -> showArrivalAirportList(selector, 0); Unit }
        pageInterface.multiCityView.setOnAddFlightButtonClicked(AddNewMultiCityItemFunction(this))
        pageInterface.searchButton.setOnClickListener { search() }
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
        contextRef.clear()
        activityRef.clear()
    }

    /** A picker page returns the airport code it picked under "AIRPORT_CODE"; requestCode 0 is the departure. */
    fun onActivityResult(resultCode: Int, requestCode: Int, data: Intent) {
        if (requestCode == PAX_REQUEST_CODE) return onPaxResult(resultCode, data)
        val code = data.getStringExtra("AIRPORT_CODE") ?: return
        if (resultCode != AppCompatActivity.RESULT_OK) return
        pageInterface.searchStateHandler.onAirportPicked(code, requestCode, -1)
    }

    /** Submits the form: the presenter's controller builds the booking request from the shown search data. */
    fun search() {
        val data = searchData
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
        pageInterface.airportSelector.departureAirportCode.text = departureCode
        pageInterface.airportSelector.arrivalAirportCode.text = arrivalCode
        pageInterface.airportSelector.setFilledState(true, departureCode.isNotEmpty())
        pageInterface.airportSelector.setFilledState(false, arrivalCode.isNotEmpty())
        val tripType = data.tripData.tabViewObject.code
        pageInterface.airportSelector.setMultiCityType(tripType == "C")
        (pageInterface.multiCityView as View).visibility = if (tripType == "C") View.VISIBLE else View.GONE
        if (data.calendarData.departureTime > 0) pageInterface.dateSelector.showDates(tripType)
        else pageInterface.dateSelector.showPlaceholder(tripType)
        pageInterface.promoCodeInput.text = data.promoCode
        pageInterface.cabinSelector.setValue(data.cabinData.selectedCabin.name ?: "")
        pageInterface.passengerSelector.setValue(data.paxData.title)
        multiCityAdapter?.replaceMultiCityList(data.multiCityList, data.multiCityListUpdatedPosition, null)
        pageInterface.stopoverSection.bindSearchData(data, SolraRenScreen.SEARCH_PAGE_ROUND_TRIP, PostEmptyEventAction)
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

    fun showDepartureAirportList(selector: AirportSelector, length: Int) {
        selector.hideError()
        departureSelected = true
    }

    fun showArrivalAirportList(selector: AirportSelector, length: Int) {
        selector.hideError()
        departureSelected = false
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
        searchData.multiCityList.add(MultiCityData())
        searchData.multiCityListUpdatedPosition = searchData.multiCityList.size - 1
        bindSearchData(searchData)
    }

    fun deleteMultiCityItem(position: Int) {
        if (position !in searchData.multiCityList.indices) return
        searchData.multiCityList.removeAt(position)
        searchData.multiCityListUpdatedPosition = position
        bindSearchData(searchData)
    }

    companion object {
        /** The passenger sheet's request code on the page. */
        const val PAX_REQUEST_CODE = 1100
    }

    fun showMultiCityCalendar(item: MultiCityData, position: Int) {
        searchData.multiCityListUpdatedPosition = position
        pageInterface.fragmentCallbacks?.onString("MULTI_CITY_CALENDAR")
    }
}
