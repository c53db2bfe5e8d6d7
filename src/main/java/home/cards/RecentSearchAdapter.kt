/*
 * Shows each saved search as a card in a RecyclerView and turns a tap on a card into navigation to
 * the search page. Binding fills the card through DhpRecentCardBinder. Multi-city searches get a
 * segment summary, and all other searches get route, dates and prices. The activity is held
 * weakly, so navigation and the dialog are skipped once it has been collected.
 */
package home.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.CardAnalytics
import app.booking.model.LowFareDay
import app.booking.model.SearchData
import app.events4.AnalyticsEventData
import app.events4.NavigationData
import app.search.recent.DestinationImages
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.SearchSource
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard
import com.dalrotia.mdp.homepage.utils.DhpRecentCardBinder
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.dalrotia.mdp.searchpage.recentsearchdialog.RecentSearchDialogFactory
import app.eventbus.EventBus
import app.resid.LayoutIds
import app.resources2.ViewIds
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * imageMaps may be null and is only passed on to bindPrices.
 */
class RecentSearchAdapter(
    private val items: ArrayList<SearchData>,
    private val imageMaps: ArrayList<LinkedHashMap<String, LowFareDay>>?,
    private val contextRef: WeakReference<AppCompatActivity>
) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {

    /**
     * This is an inner class, so the click handler can call sendRecentCardAction on the adapter.
     */
    inner class RecentSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast throws ClassCastException if the inflated layout's view with this id is not a
         * DHPRecentCard.
         */
        val cardView: DHPRecentCard = view.findViewById<View>(ViewIds.recentSearchCard) as DHPRecentCard

        /**
         * Each bind replaces the click listener, so a recycled holder navigates with the item it
         * was bound to most recently.
         */
        fun bind(item: SearchData, weakReference: WeakReference<AppCompatActivity>) {
            val searchDataParams = bundleOf("searchData" to item)
            cardView.getDhpRecentCardContainer().setOnClickListener {
                // Trip type "C" turns off only the route banner, and every other trip type turns
                // off only the restricted calendar.
                if (item.calendarData.tripType == "C") {
                    SearchConfig.INSTANCE.setRouteBannerEnabled(false)
                } else {
                    SearchConfig.INSTANCE.setRestrictCalendarEnabled(false)
                }
                // Analytics and the cabin-class selection run first, so they are sent even when
                // the activity is gone and no navigation follows.
                sendRecentCardAction()
                DhpRecentCardBinder.localizeRoundTripLabels(item)
                DhpRecentCardBinder.formatSegmentTimes(item)
                DhpRecentCardBinder.resolveSearchLocations(item.airportData)
                DhpRecentCardBinder.resolveSegmentLocations(item.multiCityList)

                // If the activity has been collected, the tap ends here without navigating.
                weakReference.get()?.let {
                    EventBus
                        .getInstance()
                        .dispatch(
                            NavigationData(
                                it.javaClass.simpleName,
                                "SEARCH_PAGE",
                                weakReference,
                                searchDataParams
                            )
                        )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.recentSearchItem, parent, false)
        return RecentSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, contextRef)

        val cardView = holder.cardView
        cardView.setTripType(item.calendarData.tripType)
        cardView.setRecentFareStyles(item.calendarData.tripType)

        DestinationImages.loadSearchImage(cardView.getCardBackground(), item, cardView.context)

        DhpRecentCardBinder.bindPaxCount(cardView, item)

        // Multi-city searches skip route cities, travel dates and prices.
        if (DhpRecentCardBinder.isMultiCity(item)) {
            DhpRecentCardBinder.bindSegmentSummary(cardView, item)
        } else {
            DhpRecentCardBinder.bindRouteCities(cardView, item)
            DhpRecentCardBinder.bindTravelDates(cardView, item)
            DhpRecentCardBinder.bindPrices(cardView, item, imageMaps)
        }

        // Fare family, like passenger count, is bound for every kind of search.
        DhpRecentCardBinder.bindFareFamily(cardView, item)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only the keys are used, and each is treated as an adapter position to rebind. The image
     * strings themselves are ignored.
     */
    fun notifyImagesChanged(imagesMap: Map<Int, String>) {
        for (position in imagesMap.keys) {
            notifyItemChanged(position)
        }
    }

    fun sendRecentCardAction() {
        // Marks the selection as coming from the recent flight search source before the analytics
        // event is sent.
        SearchConfig.INSTANCE.setSelectedCabinClass(SearchSource.RECENT_FLIGHT_SEARCH.key)
        val data = CardAnalytics.INSTANCE.buildCardJson(
            "DHP_RECENT_CARD", "DHP_RECENT_CARD",
            "CARD_CATEGORY_STANDARD", "ACTION_CARD", 0
        )
        EventBus
            .getInstance()
            .dispatch(AnalyticsEventData("CARD_ACTION", data))
    }

    fun showRecentSearchDialog() {
        // Returns silently when the activity is gone.
        val activity = contextRef.get() ?: return
        val dialog = RecentSearchDialogFactory.create(items, activity)
        DestinationImages.requestDestinationImages(dialog, activity)
    }
}
