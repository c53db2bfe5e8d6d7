/*
 * Drives an upcoming-trips screen through the UpcomingTripFragmentInterface it is given, reading
 * trips from that view's presenter and switching between the title plus trip list and an empty
 * state. start runs initialize, which installs callbacks on the view's presenter and the
 * swipe-refresh listener. onResume registers the presenter and onPause unregisters it. When trips
 * load, displayTripList creates or updates a TripListAdapter kept in view.listener and wires the
 * RecyclerView on the first pass. Card actions come back through the TripListener overrides and go
 * on to a TripButtonHandler, TripHelper, TripRefresher or an EventBus navigation. The context and
 * fragment are held weakly, and several actions skip their work once the context has been cleared.
 */
package app.trips2

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.model2.TripObject
import app.cabin.CabinColorParser
import strings.RemoteConfig as RemoteConfigAccessor
import app.events4.NavigationData
import app.session2.SessionInfo
import app.text.getDrawable
import app.text.isAffirmative
import app.text.normalizeCountryCode
import app.toast.ToastUtils
import app.trip.TripRefresher
import app.trip.service.BoardingPassRepository
import app.trip2.TripListAdapter
import interfaces.UpcomingTripFragmentInterface
import app.view.BoardingPassLoader
import resources.DrawableIds
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toQueryString
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.loginpage.ui.LoginPageFragment
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripButtonHandler
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripHelper
import tripbutton.TripButtonType
import app.trip.ui.TripListener
import preferences.AppPreferences
import app.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Implements TripListener because displayTripList passes this presenter to each TripListAdapter it
 * creates, so card actions call back into the overrides below.
 */
open class UpcomingTripPresenter(
    context: Context,fragment: Fragment,upcomingTripFragmentInterface: UpcomingTripFragmentInterface):TripListener {
    private val view: UpcomingTripFragmentInterface
    /**
     * Set by createTripHelper during initialize and null before that.
     */
    private var tripHelper: BoardingPassLoader? = null
    /**
     * The same handler is given to the adapter and used by onTripButtonClick, so both routes share
     * one progress callback.
     */
    private val  tripListHelper:TripButtonHandler
    /**
     * Joins the base URL and the query string in openWebViewRequest.
     */
    private val QUESTION_MARK = "?"

    /**
     * Weak references let this presenter outlive the screen without holding the context or
     * fragment in memory; every use must handle a null get().
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val fragmentRef = WeakReference(fragment)

    init {
        view = upcomingTripFragmentInterface
        // Shows or hides the page's progress indicator while a trip button action is loading
        tripListHelper = TripButtonHandler(contextRef, fragmentRef, SolraRenScreen.UPCOMING_TRIP_PAGE) { isLoading ->
            if (isLoading)
                view.getPresenter().showProgress()
            else
                view.getPresenter().hideProgress()
        }
    }

    /**
     * The remote config key is picked by count. For example, 1 trip uses the one_trip key, and 3
     * trips use the multiple_trips key formatted with "3". A count of 0 hides the title instead.
     */
    private fun updateTripCount(){
        val size: Int = view.getPresenter().getTrips().size
        
        if(size > 0) {
            view.getTitleView().setVisibility(View.VISIBLE)
            val rcFile = when(size) {
                1 -> "tx_no_of_upcoming_trips_one_trip"
                else -> "tx_no_of_upcoming_trips_multiple_trips"
            }
            val text = RemoteConfigAccessor.getFormattedString(
                rcFile,
                size.toString()
            )
            view.getTitleView().setText(text)
        } else {
            view.getTitleView().setVisibility(View.GONE)
        }
    }

    /**
     * Called by the empty-state callback registered in setUpCallbacks.
     */
    private fun toggleEmptyView(isEmpty: Boolean) {
        if(isEmpty)
            showEmptyView()
        else
            showTripList()
    }

    /**
     * Hides the title and list, fills the empty view's texts, icon and add-trip button from remote
     * config, and then sets up the login prompt.
     */
    fun showEmptyView() {
        view.getTitleView().setVisibility(View.GONE)
        view.getRecyclerView().setVisibility(View.GONE)
        view.getEmptyView().setVisibility(View.VISIBLE)
        view.getEmptyView().getEmptyHeadingText().setVisibility(View.VISIBLE)
        view.getEmptyView().getEmptyHeadingText().setText(RemoteConfigAccessor.getString("tx_merciapps_no_upcoming_trips_avail"))
        view.getEmptyView().getEmptyContentText().setText(RemoteConfigAccessor.getString("tx_merciapps_upcoming_trips_msg"))
        view.getEmptyView().getEmptyIcon().setImageDrawable(getDrawable(view.getEmptyView().getContext(),DrawableIds.emptyTripIcon))
        view.getEmptyView().getEmptyViewButton().setVisibility(View.VISIBLE)
        view.getEmptyView().getEmptyViewButton().setText(RemoteConfigAccessor.getString("tx_merciapps_add_trip"))
        view.getEmptyView().getEmptyViewButton().setContentDescription("add_trip")
        view.getEmptyView().getEmptyViewButton().setOnClickListener(View.OnClickListener { view: View -> this.onAddTripClick(view) })
        showLoginPrompt()
    }

    /**
     * The login layout is always made visible. The login button is only configured when both
     * config flags are affirmative and debug is off; otherwise only the button is hidden.
     */
    private fun showLoginPrompt() {
        view.getEmptyView().getEmptyViewLoginLayout().setVisibility(View.VISIBLE)
        if (RemoteConfigAccessor.getConfigValue("enableLogin").isAffirmative()
            && !SessionInfo.isDebugEnabled()
            && RemoteConfigAccessor.getConfigValue("enableLoginButtonMyTrips").isAffirmative()) {
            view.getEmptyView().getEmptyViewOrText().setText(RemoteConfigAccessor.getString("tx_merciapps_or_text"))
            view.getEmptyView().getEmptyViewLoginButton().setText(RemoteConfigAccessor.getString("tx_merciapps_login_to_retrieve_booking"))
            view.getEmptyView().getEmptyViewLoginButton().setContentDescription("login to retrieve your booking")
            val emptyViewLoginButton = view.getEmptyView().getEmptyViewLoginButton()
            emptyViewLoginButton.setOnClickListener { clickedView: View -> this.onLoginButtonClick(emptyViewLoginButton, clickedView) }

        } else {
            view.getEmptyView().getEmptyViewLoginButton().setVisibility(View.GONE)
        }
    }

    /**
     * The cast requires the button to sit in an AppCompatActivity. A different context type throws
     * ClassCastException.
     */
    private fun onLoginButtonClick(btn: Button, view: View) {
        val dialogFragment: DialogFragment = LoginPageFragment.Companion.newInstance(false, SolraRenScreen.UPCOMING_TRIP_PAGE)
        dialogFragment.show((btn.getContext() as AppCompatActivity).getSupportFragmentManager(), null)
    }

    /**
     * Does nothing until displayTripList has created an adapter. Assumes view.listener, once set,
     * is a TripListAdapter.
     */
    open fun updateAdapter(imagesMap: Map<Int?, String?>){
        if(view.listener!=null) {
            val tripListAdapter =
                view.listener as TripListAdapter?
            @Suppress("UNCHECKED_CAST")
            tripListAdapter!!.notifyImagesChanged(imagesMap as Map<Int, String>)
        }
    }

    fun showTripList() {
        view.getEmptyView().setVisibility(View.GONE)
        view.getTitleView().setVisibility(View.VISIBLE)
        view.getRecyclerView().setVisibility(View.VISIBLE)
    }

    /**
     * Each presenter result is routed to a screen update: loaded trips to displayTripList, the
     * empty flag to toggleEmptyView, images to updateAdapter, and the all-loaded signal to the
     * error toast.
     */
    open fun setUpCallbacks() {
        view.getPresenter().setOnTripsLoaded {
            displayTripList()
        }
        view.getPresenter().setEmptyStateCallback{empty ->
            toggleEmptyView(empty)
        }
        view.getPresenter().setImagesCallback{imagesMap ->
            updateAdapter(imagesMap)
        }
        view.getPresenter().setOnAllLoaded {
            displayTripListNotFoundError()
        }


    }

    /**
     * The spinner colour comes from the cabin colour key "pageRefreshIcon".
     */
    open fun setUpSwipeRefresh() {
        view.getRefreshLayout().setOnRefreshListener { onSwipeRefresh() }
        view.getRefreshLayout().setColorSchemeColors(CabinColorParser.parseColor("pageRefreshIcon"))
    }

    /**
     * The first call creates the adapter. Later calls swap its tripList and notify it. A null
     * layout manager marks the first display, so the adapter is attached and destination images
     * are requested only once. Nothing happens if the context is gone.
     */
    private fun displayTripList() {
        val context = contextRef.get()
        context?.let {
            updateTripCount()
            if(view.listener==null) {
                view.listener = TripListAdapter(view.getPresenter().getTrips(), it, this, tripListHelper, "UPCOMING_TRIP_FRAGMENT")
            }else{
                (view.listener as TripListAdapter?)?.tripList = view.getPresenter().getTrips()
                view.listener?.notifyDataSetChanged()
            }
            if(view.getRecyclerView().getLayoutManager()==null){
                view.getRecyclerView().setLayoutManager(LinearLayoutManager(context))
                view.getRecyclerView().setAdapter(view.listener)
                TripHelper.requestDestinationImages(context,view.getPresenter().getTrips())
            }
        }
    }

    /**
     * The toast needs a live context, but requestExtras is asked for even when the context has
     * been cleared.
     */
    private fun displayTripListNotFoundError() {
        contextRef.get()?.let { context ->
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfigAccessor.getString("tx_merciapps_no_galdelix"), 0, 0, 0, 0, 60, null)
        }
        view.getPresenter().requestExtras()
    }

    /**
     * Runs on onResume. Results then arrive through the callbacks set up in setUpCallbacks.
     */
    open fun fetchTrips() {
        view.getPresenter().register()
    }

    /**
     * Notifies the current adapter right away, before any refreshed trips arrive through the
     * callbacks.
     */
    open fun refreshTrips(){
        view.getPresenter().requestRefresh()
        view.listener?.notifyDataSetChanged()
    }

    /**
     * Order: create the helper, install the presenter callbacks, then attach the refresh listener.
     */
    open fun initialize() {
        createTripHelper()
        setUpCallbacks()
        setUpSwipeRefresh()
    }

    // The tab's lifecycle: set up once, listen to the trip results while shown.
    fun start() = initialize()

    fun onResume() = fetchTrips()

    fun onPause() = view.getPresenter().unregister()

    open fun createTripHelper(){
        tripHelper = BoardingPassRepository()
    }

    /** A trip card's menu button goes to the page's trip button handler. */
    override fun onTripButtonClick(tripObject: TripObject,tripButtonType: TripButtonType) {
        tripListHelper.onTripButtonPressed(tripObject, tripButtonType)
    }

    /**
     * Hands the refresh to the adapter and stops the spinner at once, without waiting for the
     * refresh to finish.
     */
    private fun onSwipeRefresh() {
        if (view.listener != null) {
            (view.listener as TripListAdapter).refreshAll()
        }
        view.getRefreshLayout().setRefreshing(false)
    }

    /**
     * requestSync is only sent while the context is alive. FLOW_SOURCE is written either way, and
     * apply() saves it asynchronously.
     */
    private fun onAddTripClick(clickedView: View) {
        contextRef?.get()?.let {
            view.getPresenter().requestSync()
        }
        AppPreferences.getPreferences().edit().apply {
            putString("FLOW_SOURCE", "AddTripButton")
            apply()
        }
    }

    /**
     * Passes contextRef.get() as is, so TripHelper may receive null.
     */
    override fun openTripWebView(tripObject: TripObject) {
        TripHelper.openTripWebView(tripObject, contextRef.get())
    }


    /**
     * Skipped when the context has been cleared.
     */
    override fun refreshTrip(tripObject: TripObject){
        (contextRef.get())?.let { context -> TripRefresher.refreshTrip(context, tripObject) }
    }

    /**
     * Parameters go into a LinkedHashMap, so they keep this insertion order. A missing bookingRef
     * or lastName is sent as an empty string. The base URL comes from the "flightLoadUrl" config
     * value.
     */
    private fun buildWebViewUrl(tripObject: TripObject): Pair<String?, HashMap<String, String>> {
        val baseUrl = RemoteConfigAccessor.getConfigValue("flightLoadUrl")
        val parameters = LinkedHashMap<String, String>()

        parameters["REC_LOC"] = tripObject.bookingRef ?: ""
        parameters["DIRECT_RETRIEVE_LASTNAME"] = tripObject.lastName ?: ""
        parameters["TRIP_FLOW_TYPE"] = "RETRIEVE"
        parameters["NAVIGATE_TO_PAGE"] = "LOADINFO"
        parameters["WDS_ENABLE_STAFF_PRIORITY"] = "TRUE"
        parameters["WDS_MOBILEAPP_EMBEDDED"] = "TRUE"
        parameters["LANGUAGE"] = SessionInfo.userAgent.normalizeCountryCode() ?: ""

        return Pair(baseUrl, parameters)
    }

    /**
     * Builds base + "?" + query string and dispatches a NavigationData event from "TRIP_PAGE" to
     * "WEB_VIEW" with the URL and type "REFX". The context must be an AppCompatActivity for the
     * cast, and nothing is sent once it has been cleared.
     */
    override fun openWebViewRequest(tripObject: TripObject) {
        val (baseUrl, mapParams) = buildWebViewUrl(tripObject)
        val queryString = mapParams.toQueryString()
        var url = baseUrl + QUESTION_MARK + queryString
        val bundle = bundleOf(
            "WV_REQ_URL" to url,
            "WV_TYPE" to "REFX"
        )
        val context = contextRef.get()
        context?.let {
            EventBus.getInstance().dispatch(NavigationData(
                "TRIP_PAGE",
                "WEB_VIEW",
                WeakReference(it as AppCompatActivity),
                bundle
            ))
        }
    }

}
