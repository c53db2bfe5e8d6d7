/*
 * Runs a RecyclerView of trip cards. Each bound card gets its trip data, a shimmer placeholder
 * while a refresh is pending, an overflow popup menu built from trip state and configuration
 * strings, and a delete action. A menu click is matched back to a localized label and then handed
 * to the TripListener or to the adapter's own refresh or delete logic. A confirmed, successful
 * delete removes the trip from tripList, notifies the list, posts event-bus updates, removes the
 * booking from stored booking references, and updates push registrations and the upcoming-trip
 * count. Refresh state lives in three places that bindShimmer reads together: each trip's
 * isRefreshing flag, the global RefreshState, and a start time in preferences, which is treated as
 * stale after 30 seconds.
 */
package app.trip2

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import resources.DrawableIds
import app.eventbus.EventBus
import app.events4.NavigationData
import app.events4.TripListData
import app.events4.TripObjectsData
import app.booking.model2.BookingReference
import app.booking.model2.TripObject
import app.font.FontObject
import preferences.AppPreferences
import app.push.registration.Below15Registrar
import app.push.registration.CemProfileManager
import app.session2.SessionInfo
import app.strings.strings
import app.style.StyleKit
import app.text.isAffirmative
import app.text.parseFlag
import app.trip.RefreshState
import app.trip.TripRefresher
import app.trip.TripListStore as TripRemover
import tripbutton.TripButtonType
import app.trip.ui.TripListener
import app.trip.ui.TripMenuItem
import logging.Logger2
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.PreferenceKey.NUMBEROF_UPCOMINGTRIPS
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.parser.TripListStore
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripButtonHandler
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripHelper
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripPushHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.shehabic.droppy.DroppyMenuPopup
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import popupanimation.PopupMenuAnimation
import popupmenu.PopupMenuClickListener
import popupmenu.PopupMenuItem
import popupstyle.PopupMenuFont

class TripListAdapter(
    tripObjects: MutableList<TripObject>,
    private val context: Context,
    private val onTripCardClicked: TripListener,
    private val tripClickHandler: TripButtonHandler,
    private val fragmentName: String
) : RecyclerView.Adapter<TripListAdapter.ViewHolder>() {
    /**
     * The list instance handed in by the caller, not a copy, so removals made here are visible to
     * whoever else holds that list.
     */
    var tripList = tripObjects
    /**
     * Assigned only when showDeleteConfirmation shows a dialog, which is why dismissAlertDialog
     * checks isInitialized first.
     */
    private lateinit var alertDialog: AlertDialog

    companion object {
        /**
         * Thirty seconds, in milliseconds: once this much time has passed since the stored refresh
         * start, a pending refresh no longer keeps the shimmer showing.
         */
        private const val TIME_IN_MILLIS_30SEC = 30000L
        /**
         * Preference key for the wall-clock millis at which the latest refresh began; refreshTrip
         * and the DC branch of refreshAll write it.
         */
        private const val TRIP_REFRESH_START_TIME = "TRIP_REFRESH_START_TIME"
    }

    /**
     * IO scope used only by the DC branch of refreshAll; its completion work switches to
     * Dispatchers.Main before notifying the adapter.
     */
    private val scope = CoroutineScope(Dispatchers.IO)


    /**
     * Counts trips that are neither past nor expired pay-later and stores the count as a string.
     * For example, 3 upcoming trips and 1 past trip store "3". apply() writes asynchronously.
     */
    private fun updateTripCountPref() {
        val upcomingTrips = tripList.filter { !it.pastTrip && !it.isPayLaterExpired }
        val editor = AppPreferences.instance.prefs.edit()
        editor.putString(NUMBEROF_UPCOMINGTRIPS.key(), upcomingTrips.size.toString())
        editor.apply()
    }

    /**
     * Holds one MyTripsCard as the row's item view.
     */
    inner class ViewHolder(val tripCard: MyTripsCard) : RecyclerView.ViewHolder(tripCard) {

        /**
         * Chooses between showing the card content and showing the shimmer for the trip at
         * adapterPosition.
         */
        fun bindShimmer() {
            val tripCard = tripCard

            // Runs first so a global refresh flag older than 30 s is cleared before it is read in
            // the condition below.
            clearRefreshInProgress()
            val tripObj = tripList[adapterPosition]
            // The card is shown when neither the trip nor RefreshState is refreshing, or when 30 s
            // have passed since the stored start. Example: start=100000 and now=125000 give 25000,
            // so a refreshing trip shows the shimmer. At now=131000 the gap is 31000, so the card
            // shows even if the flags are still set. With no stored start, the default 0 makes the
            // gap huge, so the card shows.
            if (!(tripObj.isRefreshing || RefreshState.isRefreshing()) ||
                (System.currentTimeMillis() - AppPreferences.instance.prefs.getLong(
                    TRIP_REFRESH_START_TIME,
                    0
                ) >= TIME_IN_MILLIS_30SEC)
            ) {
                hideShimmer(tripCard.shimmerFrameLayout)
                tripCard.tripConstLayout.visibility = android.view.View.VISIBLE
            } else {
                tripCard.tripConstLayout.visibility = android.view.View.GONE
                showShimmer(tripCard.shimmerFrameLayout)
            }
        }
    }

    override fun getItemCount(): Int = tripList.size

    /**
     * Binding order: shimmer state first, then card data and the menu. The delete handler captures
     * this bind-time position, which it later uses as the index to remove.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tripObject = tripList[position]
        holder.bindShimmer()

        val tripCard = holder.tripCard

        tripCard.bind(tripObject, position, tripClickHandler)
        tripCard.setTripEnabled(tripObject, true)

        bindMenu(tripCard, tripObject)
        tripCard.setTripIndex(tripObject, position)
        tripCard.updateTripView(tripObject)
        tripCard.setOnDeleteTripClick { showDeleteConfirmation(tripObject, position) }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // MATCH_PARENT width with WRAP_CONTENT height makes each card fill the row horizontally
        // and size to its own content.
        val tripCard =
            MyTripsCard(parent.context)
        tripCard.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(tripCard)
    }

    /**
     * Uses a strict >, so at exactly 30000 ms the global flag stays set, while bindShimmer's >=
     * already shows the card.
     */
    private fun clearRefreshInProgress() {
        if (System.currentTimeMillis() - AppPreferences.instance.prefs.getLong(
                TRIP_REFRESH_START_TIME,
                0
            ) > TIME_IN_MILLIS_30SEC
        )
            RefreshState.setRefreshing(false)
    }

    //show the shimmer layout
    fun showShimmer(shimmerFrameLayout: ShimmerFrameLayout) {
        // Starts the animation and makes the placeholder visible; hideShimmer reverses both steps,
        // using GONE so the placeholder takes no layout space.
        shimmerFrameLayout.startShimmer()
        shimmerFrameLayout.visibility = android.view.View.VISIBLE

    }

    fun hideShimmer(shimmerFrameLayout: ShimmerFrameLayout) {
        shimmerFrameLayout.stopShimmer()
        shimmerFrameLayout.visibility = android.view.View.GONE
    }

    /**
     * Can be called before any dialog was ever shown, because the isInitialized check avoids
     * reading the unassigned lateinit.
     */
    fun dismissAlertDialog() {
        if (::alertDialog.isInitialized && alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }

    /**
     * Each key is treated as an adapter position to rebind. The map's string values are not used
     * here.
     */
    fun notifyImagesChanged(imagesMap: Map<Int, String>) {
        imagesMap.keys.forEach {
            notifyItemChanged(it)
        }
    }

    private fun bindMenu(myTripsCard: MyTripsCard, tripObject: TripObject) {
        // Past trips and expired pay-later trips get the short menu. Every other trip gets the
        // full menu and its type-specific items.
        if (tripObject.isPayLaterExpired || tripObject.pastTrip) {
            showPopupMenu(buildDeleteOnlyMenu(tripObject), myTripsCard, tripObject)
        } else {
            buildMenu(myTripsCard, tripObject)
        }
    }

    /**
     * Result is [Delete], or [Baggage, Delete] when baggage status applies, because the baggage
     * item goes in at index 0.
     */
    fun buildDeleteOnlyMenu(current: TripObject): MutableList<TripMenuItem> {
        val items: MutableList<TripMenuItem> =
            mutableListOf(
                TripMenuItem(strings.getString("tx_merciapps_delete_trip"), DrawableIds.icDeleteTrip)
            )
        if (isBaggageEnabled(current)) {
            addBaggageStatusItem(0, items)
        }

        return items
    }

    /**
     * Base order is [Refresh, Share, Delete]. Baggage at index 2 gives [Refresh, Share, Baggage,
     * Delete].
     */
    private fun buildTripMenuItems(tripObject: TripObject): MutableList<TripMenuItem> {

        val items: MutableList<TripMenuItem> = mutableListOf(
            TripMenuItem(strings.getString("tx_merciapps_refresh_trip"), DrawableIds.icRefreshTrip),
            TripMenuItem(strings.getString("tx_merciapps_share_trip"), DrawableIds.icShareTrip),
            TripMenuItem(strings.getString("tx_merciapps_delete_trip"), DrawableIds.icDeleteTrip)
        )

        val baggageEnabled = isBaggageEnabled(tripObject)
        if (baggageEnabled) {
            addBaggageStatusItem(2, items)
        }

        if (TripHelper.isStaffUser(tripObject.bookingRef)) {
            // Load-trip goes in after Share when there is a baggage item and after Refresh when
            // there is not. This gives [Refresh, Share, Load, Baggage, Delete] or [Refresh, Load,
            // Share, Delete].
            val index = if (!baggageEnabled) 1 else 2
            addLoadTripItem(index, items)
        }

        return items
    }

    private fun buildMenu(myTripsCard: MyTripsCard, tripObject: TripObject) {
        val items = buildTripMenuItems(tripObject)

        //Bind Menu Items ordering according to Trip type
        when {
            // Only the first matching branch runs. The add-service flag plus trip support wins
            // over isSupported, which wins over open check-in. If none match, the base items stay
            // unchanged. Each branch inserts its items at the front.
            parseFlag(strings.getRaw("enableAddServiceOnTripCard"), false) && tripObject.isAddServiceEnabled -> addUpcomingItems(
                tripObject,
                items
            )
            myTripsCard.isSupported(tripObject) -> addFlightStatusOnly(tripObject, items)
            tripObject.isCheckInOpen -> addCheckinItems(tripObject, items)
        }

        showPopupMenu(items, myTripsCard, tripObject)
    }

    /**
     * The index must lie within 0..items.size, or add throws.
     */
    private fun addLoadTripItem(index: Int, items: MutableList<TripMenuItem>) {
        items.add(
            index,
            TripMenuItem(
                strings.getString("tx_merciapps_flight_load_trip"), DrawableIds.icLoadTrip
            )
        )
    }

    /**
     * Public so that other callers can place the baggage item; the same index bound of 0..size
     * applies.
     */
    fun addBaggageStatusItem(index: Int, popUpMenuItems: MutableList<TripMenuItem>) {
        popUpMenuItems.add(
            index,
            TripMenuItem(
                strings.getString("tx_merciapps_baggage_status_trip"), DrawableIds.icBaggageStatus
            )
        )

    }

    private fun showPopupMenu(
        items: List<TripMenuItem>,
        myTripsCard: MyTripsCard,
        tripObject: TripObject
    ) {
        // The popup is anchored to the card's overflow button.
        val droppyBuilder = DroppyMenuPopup.Builder(context, myTripsCard.tripOverFlowBtn)

        // When StyleKit has no "actionMenuItemsText" font, no font is set on the builder.
        val desc: FontObject? = StyleKit.getFont("actionMenuItemsText")
        desc?.let { font ->
            droppyBuilder.setFont(
                PopupMenuFont(
                    font.name,
                    font.typeface,
                    font.size
                )
            )
        }

        droppyBuilder.setOnDismissCallback(
            object : DroppyMenuPopup.OnDismissCallback {
                override fun call() {
                }
            }
        )
        droppyBuilder.setOnClick(object : PopupMenuClickListener {
            override fun onItemClick(ele: View, pos: Int) {
            }
        })

        // Looked up when the menu is bound, not when an item is clicked. indexOf gives -1 if the
        // trip is not in tripList.
        val tripIndex = tripList.indexOf(tripObject)
        // Popup rows are added in the same order as items, so the position reported by a click
        // indexes items directly.
        items.forEach { droppyBuilder.addMenuItem(PopupMenuItem(it.label, it.icon)) }

        droppyBuilder.setOnClick(object : PopupMenuClickListener {
            override fun onItemClick(ele: View, pos: Int) {
                val item: TripMenuItem = items[pos]
                // Actions are chosen by comparing the item's label with each localized string in
                // turn. If two of these strings translate to the same text, the first matching
                // branch handles both.
                when {
                    item.label == strings.getString("tx_merciapps_refresh_trip") -> refreshTrip(tripObject)
                    item.label == strings.getString("tx_merciapps_share_trip") -> onTripCardClicked.onTripButtonClick(tripObject, TripButtonType.ShareTripType)
                    item.label == strings.getString("tx_merciapps_delete_trip") -> showDeleteConfirmation(
                        tripObject,
                        tripIndex
                    )
                    item.label == strings.getString("tx_merciapps_trip_manage") -> onTripCardClicked.onTripButtonClick(
                        tripObject,
                        TripButtonType.TripCardClickType
                    )
                    item.label == strings.getString("tx_merciapps_mytrip_checkin") -> onTripCardClicked.onTripButtonClick(
                        tripObject,
                        TripButtonType.MyTripsCheckinType
                    )
                    item.label == strings.getString("tx_merci_text_flight_status") -> {
                        // The payload is the (airline code, flight number, departure GMT millis)
                        // Triple that addFlightStatusItem attaches; the other items carry no
                        // payload here.
                        val triple = item.payload as Triple<String, String, Long>
                        onTripCardClicked.onTripButtonClick(
                            tripObject,
                            TripButtonType.FlightStatusType(triple)
                        )
                    }
                    item.label == strings.getString("tx_merciapps_flight_load_trip") -> onTripCardClicked.openWebViewRequest(
                        tripObject
                    )
                    item.label == strings.getString("tx_merciapps_baggage_status_trip") -> onTripCardClicked.openTripWebView(
                        tripObject
                    )
                }
            }
        })

        // The popup is built and shown fresh on every tap, using the items and listeners
        // configured on the builder above.
        myTripsCard.tripOverFlowBtn.setOnClickListener {
            droppyBuilder.setPopupAnimation(PopupMenuAnimation())
                .build()
                .show()
        }

    }

    /**
     * Items are inserted at index 0, so later inserts land in front of earlier ones. With a
     * boarding pass and available open check-in, the result starts [Checkin, FlightStatus, Manage,
     * ...]. Without a boarding pass but with available open check-in, it starts [FlightStatus,
     * Manage, ...]. Otherwise only FlightStatus is added, and only if a segment qualifies.
     */
    private fun addUpcomingItems(
        tripObject: TripObject,
        items: MutableList<TripMenuItem>
    ) {
        if (tripObject.isBoardingPassAvailable) {
            items.add(
                0, TripMenuItem(
                    strings.getString("tx_merciapps_trip_manage"), DrawableIds.icManageTrip
                )
            )
            addFlightStatusItem(tripObject, items)
            if (TripHelper.isCheckinAvailable(tripObject) && tripObject.isCheckInOpen) {
                items.add(
                    0, TripMenuItem(
                        strings.getString("tx_merciapps_mytrip_checkin"), DrawableIds.icCheckin
                    )
                )
            }
        } else {
            if (tripObject.isCheckInOpen) {
                if (TripHelper.isCheckinAvailable(tripObject)) {
                    items.add(
                        0, TripMenuItem(
                            strings.getString("tx_merciapps_trip_manage"), DrawableIds.icManageTrip
                        )
                    )
                    addFlightStatusItem(tripObject, items)
                } else {
                    addFlightStatusItem(tripObject, items)
                }
            } else {
                addFlightStatusItem(tripObject, items)
            }
        }
    }

    /**
     * Flight status is inserted first, so an added Manage item ends up in front of it. Whether or
     * not check-in is available, Manage is added only when tripCardCheckinEligibleShowBP is
     * affirmative.
     */
    private fun addCheckinItems(
        tripObject: TripObject,
        items: MutableList<TripMenuItem>
    ) {
        addFlightStatusItem(tripObject, items)

        if (TripHelper.isCheckinAvailable(tripObject)) {
            if (strings.getRaw("tripCardCheckinEligibleShowBP").isAffirmative()) {
                items.add(0, TripMenuItem(strings.getString("tx_merciapps_trip_manage"), DrawableIds.icManageTrip))
            }
        } else {
            if (strings.getRaw("tripCardCheckinEligibleShowBP").isAffirmative()) {
                items.add(
                    0, TripMenuItem(strings.getString("tx_merciapps_trip_manage"), DrawableIds.icManageTrip)
                )
            }
        }
    }

    private fun addFlightStatusOnly(
            tripObject: TripObject,
            items: MutableList<TripMenuItem>
    ) {
        addFlightStatusItem(tripObject, items)
    }

    /**
     * Uses the first segment that is eligible for a status check. A null airline code becomes "",
     * and with an empty airline code nothing is added. So a trip with no eligible segment, or
     * whose first eligible segment has no airline code, gets no flight-status item.
     */
    private fun addFlightStatusItem(
        tripObject: TripObject,
        items: MutableList<TripMenuItem>
    ) {
        var flightDetails = Triple("", "", 0L)
        for (segment in tripObject.segments) {
            if (segment.isEligibleForStatusCheck) {
                flightDetails =
                    Triple(
                        segment.airlineCode ?: "",
                        segment.flightNumber,
                        segment.departureDateTimeGMT
                    )
                break
            }
        }

        if (flightDetails.first.isNotEmpty()) {
            val item = 0
            items.add(
                item,
                TripMenuItem(
                    strings.getString("tx_merci_text_flight_status"),
                    DrawableIds.icFlightStatus,
                    flightDetails
                )
            )
        }
    }

    /**
     * Nothing is deleted unless the positive button is pressed and the store reports success.
     * tripObject.bookingRef!! throws if the booking reference is null.
     */
    private fun showDeleteConfirmation(tripObject: TripObject, tripIndex: Int) {
        var passengerSet = JSONArray()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(strings.getString("tx_merciapps_are_you_sure"))
        builder.setMessage(strings.getString("tx_merciapps_delete_trip_msg"))

        builder.setPositiveButton(strings.getString("tx_merciapps_msg_delete")) { _, _ ->
            TripRemover.instance.deleteTrip(tripObject.bookingRef!!) { isSuccess, updatedTripList ->
                if (isSuccess) {
                    // Removes at the index captured at bind or menu time. notifyItemRangeChanged
                    // then rebinds the cards from tripIndex onward, so their delete handlers pick
                    // up the shifted positions.
                    this.tripList.removeAt(tripIndex)
                    notifyItemRemoved(tripIndex)
                    notifyItemRangeChanged(tripIndex, itemCount)

                    // With no trips left, fragmentName decides which event reports the empty list.
                    // Any value other than the two known names is only logged.
                    if (tripList.size == 0) {
                        if (fragmentName == "PAST_TRIP_FRAGMENT") {
                            EventBus.getInstance().dispatch(TripListData(tripList))
                        } else if (fragmentName == "UPCOMING_TRIP_FRAGMENT") {
                            EventBus.getInstance().dispatch(TripObjectsData(tripList))
                            EventBus.getInstance().dispatch(NavigationData("TRIP_LIST_MODIFIED","DISPATCH_TO_WATCH", WeakReference(context as AppCompatActivity), bundleOf("UPDATED_TRIP_LIST" to updatedTripList)))
                        } else
                            Logger2.warn("Incorrect Fragment Type Passed")
                    }
                    // With trips left, the upcoming page gets them too, so its header counts them again.
                    if (tripList.size > 0 && fragmentName == "UPCOMING_TRIP_FRAGMENT") EventBus.getInstance().dispatch(TripObjectsData(tripList))

                    // Loads the stored booking-reference JSON, removes the deleted booking, and
                    // saves the result. It then builds passengerSet from the remaining bookings
                    // for the CEM DELETE request. If the entry is null or empty, passengerSet
                    // stays an empty JSONArray.
                    EntryStore.instance
                        .fetchEntry("BOOKING_REFERENCE_DATA") { stFetchedEntry ->

                            if (stFetchedEntry != null && stFetchedEntry.length != 0) {
                                val bookingReference = Gson().fromJson(stFetchedEntry, BookingReference::class.java)
                                bookingReference.bookingReferenceMap.remove(tripObject.bookingRef!!)
                                val stUpdatedBookingReferenceRef = Gson().toJson(bookingReference)
                                EntryStore.instance
                                    .saveEntry(
                                        "BOOKING_REFERENCE_DATA",
                                        stUpdatedBookingReferenceRef, null
                                    )

                                bookingReference.bookingReferenceMap.forEach { (bookingRef, passengerName) ->
                                    passengerSet = TripPushHelper.INSTANCE
                                        .addPassengerEntry(
                                            bookingRef,
                                            passengerName.lastName,
                                            passengerName.firstName,
                                            passengerSet
                                        )
                                }
                            }

                            // Sent inside the fetch callback so that it uses the passengerSet
                            // built from the remaining bookings.
                            if (strings.getRaw("enableAppsNotification").isAffirmative()) {
                                CemProfileManager.INSTANCE.requestCemProfile(
                                    "DELETE",
                                    passengerSet,
                                    SessionInfo.mode
                                ) { isSuccess ->
                                    Logger2.info("Delete Request -> $isSuccess")
                                }
                            }

                        }

                    // The operational-notification preference defaults to true when it was never
                    // set, so only the string flag can turn this off by default.
                    if (AppPreferences.instance.prefs.getBoolean("pref_operational_notification", true)
                        && strings.getRaw("enableOperationalPushNotification").isAffirmative()
                    ) {
                        Below15Registrar.INSTANCE.updateBelow15Store(
                            tripObject,
                            "DELETE"
                        )
                    }

                    // Recounts only when the deleted trip was itself counted as upcoming. The
                    // count is taken from tripList after the removal.
                    if (!tripObject.pastTrip && !tripObject.isPayLaterExpired) {
                        updateTripCountPref()
                    }
                } else Logger2.warn("Error occurred while deleting the trip")
            }
        }

        builder.setNegativeButton(strings.getString("tx_merciapps_cancel")) { dialog, _ ->
            dialog.dismiss()
        }

        //To restrict the user from not touching outside the boundaries.
        builder.setCancelable(false)
        // show() returns the dialog, which is stored so that dismissAlertDialog can close it
        // later.
        alertDialog = builder.show()

    }

    /**
     * Writes the start time before the in-progress check, so even a repeated request restarts the
     * 30 s shimmer window.
     */
    private fun refreshTrip(trip: TripObject) {
        val editor = AppPreferences.instance.prefs.edit()
        editor.putLong(TRIP_REFRESH_START_TIME, System.currentTimeMillis())
        editor.apply()
        if (trip.isRefreshing) {
            Logger2.warn("Refresh already in progress")
            return
        }

        trip.isRefreshing = true
        // Rebinds every card so this trip's shimmer appears at once.
        notifyDataSetChanged()

        // Reloads the whole trip list, not only this trip. On success, isRefreshing is not cleared
        // here; the listener and the event it receives handle the outcome. On failure, the flag is
        // reset and cards rebind.
        TripListStore.INSTANCE.loadTripList(true) { isSuccess, updatedTripList ->

            if (isSuccess) {
                onTripCardClicked.refreshTrip(trip)
                // The cast requires context to be an AppCompatActivity and throws
                // ClassCastException otherwise. The same applies in the delete path.
                EventBus.getInstance().dispatch(NavigationData("TRIP_LIST_MODIFIED","DISPATCH_TO_WATCH", WeakReference(context as AppCompatActivity), bundleOf("UPDATED_TRIP_LIST" to updatedTripList)))
            } else {
                Logger2.warn("Update trip in DB failed")
                trip.isRefreshing = false
                notifyDataSetChanged()
            }
        }

    }

    /**
     * A policy of "staff" enables baggage only for staff bookings, and "commercial" only for
     * non-staff bookings. A blank policy disables it. Any other value, or a role that matches,
     * falls through to the time check. Lowercasing with Locale.ROOT lets "STAFF" match too.
     */
    private fun isBaggageEnabled(tripObject: TripObject): Boolean {
        val baggagePolicy: String = strings.getRaw("baggageStatusEnablingType").lowercase(Locale.ROOT)

        return when {
            baggagePolicy.isBlank() -> false
            (baggagePolicy == "staff" && !TripHelper.isStaffUser(tripObject.bookingRef)) -> false
            (baggagePolicy == "commercial" && TripHelper.isStaffUser(tripObject.bookingRef)) -> false
            else -> TripTimesKt.isBeforeNow(tripObject)
        }
    }

    fun refreshAll(): Boolean {
        // In the "DC" flow, every trip is flagged at once and TripRefresher runs on IO. When it
        // finishes, all flags are cleared and the adapter is notified on Main. Any other flow
        // calls refreshTrip per trip, so each trip triggers its own full loadTripList. Tracking
        // always runs, and the method always returns true.
        val refreshFlow = strings.getRaw("tripRefreshFlow").uppercase(Locale.getDefault())
        if (refreshFlow == "DC") {
            AppPreferences.instance.prefs.edit().putLong(TRIP_REFRESH_START_TIME, System.currentTimeMillis()).apply()
            refreshAllTrips(tripList)
            scope.launch {
                TripRefresher.refreshRefxTrip(context, tripList) {
                    tripList.forEach { it.isRefreshing = false }
                    scope.launch(Dispatchers.Main) {
                        notifyDataSetChanged()
                    }
                }
            }
        } else {
            tripList.forEach { trip ->
                refreshTrip(trip)
            }
        }
        TripHelper.trackTripRefresh(context, tripList.size)
        return true
    }
    /**
     * return@forEach moves on to the next trip rather than leaving the method, so only trips
     * already refreshing are skipped. The adapter is notified once for each trip that gets
     * flagged.
     */
    private fun refreshAllTrips(tripList: MutableList<TripObject>) {
        tripList.forEach { trip ->
            if (trip.isRefreshing) {
                Logger2.warn("Refresh already in progress")
                return@forEach
            }

            trip.isRefreshing = true
            notifyDataSetChanged()
        }
    }

}
