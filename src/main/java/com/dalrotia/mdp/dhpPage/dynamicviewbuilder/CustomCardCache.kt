/*
 * Builds the home page's dynamic card list from filtered card specs, and filters saved
 * resume-booking carts. loadDhpCards sends each spec by type to an asynchronous loader:
 * push-notification custom cards go into one shared stack entry, recent searches into a list
 * entry, and upcoming trips into a carousel entry. Valid entries are collected in one results
 * list. Every loader ends in countDownAndNotify, which decrements a per-load counter and hands
 * results to the caller once the counter reaches zero. Custom card data is read from EntryStore;
 * when it is missing or stale, a fetch service is started but not awaited, so that load gets no
 * items from it.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import app.cart2.Cart
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.google.gson.reflect.TypeToken
import strings.RemoteConfig
import app.card.DhpCustomCard
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry
import app.homepage.HomePageDataMerger
import preferences.AppPreferences
import app.booking.model.LowFareDay
import app.booking.model.SearchData
import app.booking.model2.TripObject
import app.text.isAffirmative
import app.text.parseDate
import app.text.parseIntOrZero
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.buildCardKey
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.getValuesForKeys
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.isCacheExpired
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.isWithinValidity
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.loadFilteredData
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.loadMapForKey
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.loadRecentSearches
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.parseCards
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils.saveString
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object CustomCardCache {
    @JvmField val instance = this
    /**
     * Keys of custom cards requested since the last clear, shared by all loads.
     * clearStoredCustomCards keeps cached entries whose keys are here, deletes the other stored
     * keys, then empties this set.
     */
    private val storedCardIds = HashSet<String>()

    /**
     * The lock covers only this call; loader callbacks that run after it returns run outside it.
     */
    @Synchronized
    fun loadDhpCards(context: Context?, callback: (List<CardEntry>) -> Unit) {
        val results = ArrayList<CardEntry>()
        loadFilteredData { filteredData ->
            var carouselCard: CardEntry
            var listCard: CardEntry
            // One stack entry per load, shared by every pushNotification spec of that load, so it
            // is given an index only the first time it is seen unset.
            val stackCard = CardEntry("stack")
            // Each load counts its own specs down, so loads in flight together share no count.
            // With no card specs, the callback is invoked at once with no cards.
            val remaining = AtomicInteger(filteredData.cards.size)
            if (remaining.get() == 0) {
                callback(results)
                return@loadFilteredData
            }
            // Positions follow spec order, not finish order. For specs [pushNotification,
            // recentSearch, upcomingTrip], an enabled push card gets 1, the list 2 and the
            // carousel 3; with the push card disabled, the list gets 1 and the carousel 2.
            var index = 1

            filteredData.cards.forEach { cardSpec ->
                when (cardSpec.type) {
                    "pushNotification" -> {
                        index = addPushNotificationCard(
                            context, stackCard, index,
                            cardSpec, results, remaining, callback
                        )
                    }

                    "recentSearch" -> {
                        // A fresh entry for each recentSearch spec, so the unset check always
                        // passes here.
                        listCard = CardEntry("list")
                        if (checkIndexUnset(listCard)) {
                            listCard.index = index
                            index++
                        }
                        fetchRecentSearches(listCard, context) {
                            if (listCard.isValid) results.add(listCard)
                            countDownAndNotify(cardSpec.type, remaining) { callback(results) }
                        }
                    }

                    "upcomingTrip" -> {
                        carouselCard = CardEntry("carousel")
                        if (checkIndexUnset(carouselCard)) {
                            carouselCard.index = index
                            index++
                        }
                        loadTripList(carouselCard) {
                            if (carouselCard.isValid) results.add(carouselCard)
                            countDownAndNotify(cardSpec.type, remaining) { callback(results) }
                        }
                    }

                    else -> countDownAndNotify(cardSpec.type, remaining) { callback(results) }
                }
            }
        }
    }

    /**
     * Returns the next free index, which moves on only when the card is shown and had no index
     * yet.
     */
    private fun addPushNotificationCard(
        context: Context?, card: CardEntry, startIndex: Int,
        cardSpec: DynamicCardItem, results: ArrayList<CardEntry>,
        remaining: AtomicInteger, callback: (List<CardEntry>) -> Unit
    ): Int {
        var index = startIndex
        val url = AppPreferences.getSharedPrefs()
            .getString("PUSH_NOTIFICATION_CUSTOM_CARD_URL", "") ?: ""
        // Only the text "true", in any case, enables the card.
        val enabled = RemoteConfig.getString("customCard").toBoolean()
        val expiryMs = AppPreferences.getSharedPrefs()
            .getString("PUSH_NOTIFICATION_CUSTOM_CARD_EXPIRY", "")
        // A missing or non-numeric expiry counts as expired. A past expiry also blanks the stored
        // URL and expiry with a blocking commit, so later loads find an empty URL.
        val isExpired = (expiryMs ?: "").toLongOrNull()?.let {
            if (System.currentTimeMillis() > it) {
                AppPreferences.getSharedPrefs().edit()
                    .putString("PUSH_NOTIFICATION_CUSTOM_CARD_URL", "")
                    .putString("PUSH_NOTIFICATION_CUSTOM_CARD_EXPIRY", "")
                    .commit()
                true
            } else false
        } ?: true

        if (enabled && url.isNotEmpty() && context != null && !isExpired) {
            if (checkIndexUnset(card)) {
                card.index = index
                index++
            }
            val keyValues = getValuesForKeys(cardSpec.keys) as Map<String, String>
            // The key is recorded so clearStoredCustomCards keeps this card's cached entry.
            val key = buildCardKey(cardSpec.index, url)
            storedCardIds.add(key)

            loadCustomCard(card, key, url, keyValues, context, cardSpec.type) {
                if (card.isValid) {
                    // Replace any previous stack card with the most recent one
                    val stackIndex = results.indexOfFirst { it.type == "stack" }
                    if (stackIndex != -1) {
                        results.removeAt(stackIndex)
                    }
                    results.add(card)
                }
                countDownAndNotify(cardSpec.type, remaining) { callback(results) }
            }
        } else {
            countDownAndNotify(cardSpec.type, remaining) { callback(results) }
        }
        return index
    }

    private fun checkIndexUnset(card: CardEntry) = card.index == -1

    // region Load Cards

    private fun loadRecentFares(
        recentSearches: ArrayList<SearchData>, context: Context?,
        callback: (ArrayList<LinkedHashMap<String, LowFareDay?>?>?) -> Unit
    ) {
        // Any null result means no fares are shown for this load.
        val enabled = RemoteConfig.getString("enableRecentInstantSearch")
        if (!isAffirmative(enabled)) {
            callback(null); return
        }
        val now = System.currentTimeMillis()
        val lastLowFareReq = AppPreferences.getSharedPrefs().getLong("LOW_FARE_REQUEST_TIME_DHP", 0L)
        val intervalMin = RemoteConfig.getString("recentFaresRefreshInterval").parseIntOrZero()
        // Example: "30" gives 1,800,000 ms. A missing value gives 0, so the elapsed check always
        // passes and new searches are sent.
        val intervalMs = intervalMin * 60 * 1000
        if (now - lastLowFareReq >= intervalMs) {
            sendLowFareSearches(recentSearches, context)
            callback(null)
        } else {
            // The list is ordered [low fares, latest fares], the reverse of the load order.
            loadMapForKey("DHP_LATEST_FARE") { latestFares ->
                loadMapForKey("DHP_LOW_FARE") { lowFares ->
                    callback(arrayListOf(lowFares, latestFares))
                }
            }
        }
    }

    private fun sendLowFareSearches(searches: ArrayList<SearchData>, context: Context?) {
        // Only searches whose trip type is not "C" are sent. Each send is told how many such
        // searches there are in total.
        val filtered = searches.filter {
            it.calendarData.tripType != "C"
        }
        searches.forEach {
            // With a null context nothing is sent.
            if (it.calendarData.tripType != "C" && context != null) {
                DHPLowFareService.sendSearch(it, context, filtered.size)
            }
        }
    }

    // endregion

    // region Cache & Data Fetch

    private fun loadCustomCard(
        card: CardEntry, key: String, url: String,
        keyValues: Map<String, String>, context: Context,
        type: String, callback: () -> Unit
    ) {
        // On a cache miss or stale cache, the callback runs before the fetch starts, so this load
        // shows the card without items.
        EntryStore.instance.fetchEntry(key) { cached ->
            if (cached != null) {
                // A missing or non-numeric config value gives 0.
                val refreshSec = RemoteConfig.getString(
                    "customCardRefreshInterval"
                ).toLongOrNull() ?: 0L
                // Staleness is decided from the cached text, URL, key values and refresh seconds.
                if (isCacheExpired(cached, url, keyValues, refreshSec)) {
                    callback()
                    fetchCustomCardData(key, url, keyValues, context, type)
                } else {
                    // Only a fresh cached value is parsed into items.
                    loadNearbyPartnerCards(card, context, type, cached, callback)
                }
            } else {
                callback()
                fetchCustomCardData(key, url, keyValues, context, type)
            }
        }
    }

    private fun loadNearbyPartnerCards(
        card: CardEntry, context: Context, type: String,
        cached: String, callback: () -> Unit
    ) {
        // Cards outside their validity window at this moment are dropped before anything else.
        val cards = parseCards(cached).filter { isWithinValidity(it, System.currentTimeMillis()) }

        // Only the first maps card with a link triggers the nearby partner fetch
        for (item in cards) {
            if (item.dealAction == "maps" && item.dealCustomLink.isNotEmpty()) {
                val lastNearbyReq = AppPreferences.getSharedPrefs()
                    .getLong("NEARBY_PARTNER_DATA", 0L)
                // Example: a refresh of 600 seconds allows a new fetch once 600,000 ms have passed
                // since the stored time. A stored time of 0 or a refresh of 0 always allows it.
                if (lastNearbyReq == 0L ||
                    lastNearbyReq + TimeUnit.SECONDS.toMillis(
                        RemoteConfig.getString("customCardRefreshInterval").toLongOrNull() ?: 0L
                    ) <= System.currentTimeMillis()
                ) {
                    NearbyPartnerDataFetchService.fetch(item.dealCustomLink, context, type)
                }
                // The loop stops after the first matching card, whether or not it fetched.
                break
            }
        }
        if (cards.isNotEmpty()) {
            // Parsed cards are appended to items already on the entry; the existing list is
            // assumed to be an ArrayList.
            if (card.items == null) card.items = cards
            else {
                val existing = card.items as ArrayList<DhpCustomCard>
                existing.addAll(cards)
                card.items = existing
            }
        }
        callback()
    }

    private fun fetchRecentSearches(
        card: CardEntry, context: Context?, callback: () -> Unit
    ) {
        loadRecentSearches { recentSearches ->
            if (recentSearches.isNotEmpty()) {
                loadRecentFares(recentSearches, context) { fares ->
                    card.items = arrayListOf(recentSearches, fares) as List<Any>
                    callback()
                }
            } else {
                // Stored as "false" when there are no recent searches.
                saveString("recentSearch", "false")
                callback()
            }
        }
    }

    private fun fetchCustomCardData(
        key: String, url: String, keyValues: Map<String, String>,
        context: Context, type: String
    ) = CustomCardDataFetchService.fetch(url, key, keyValues as HashMap<String, String>, context, type)

    private fun loadTripList(card: CardEntry, callback: () -> Unit) {
        EntryStore.instance.fetchEntry("DB_TRIPLIST") { json ->
            if (json != null) {
                // With nothing stored under the trip-list key, the carousel gets no items and
                // stays out of results unless isValid says otherwise.
                val trips = HomePageDataMerger.parseTrips(json)
                setUpcomingTrips(card, trips, callback)
            } else callback()
        }
    }

    private fun setUpcomingTrips(
        card: CardEntry, filtered: List<TripObject>,
        callback: () -> Unit
    ) {
        if (filtered.isNotEmpty()) {
            // A missing or non-numeric count gives 3; take returns fewer when there are fewer
            // trips.
            val count = RemoteConfig.getString("homeUpcomingTripsCount").toIntOrNull() ?: 3
            card.items = filtered.take(count)
        }
        callback()
    }

    fun loadResumeBooking(callback: (List<Cart>) -> Unit) {
        DynamicCardUtils.loadResumeBooking { resumeBooking ->
            if (resumeBooking.isNotEmpty()) {
                val filtered = filterValidCards(resumeBooking)
                // The store is rewritten only when some carts were dropped, so an unchanged list
                // costs no write.
                if (filtered.size < resumeBooking.size)
                    writeCartJson(filtered)
                callback(filtered)
            } else {
                callback(resumeBooking)
            }
        }
    }

    private fun clearStoredCustomCards() {
        val storedIds = AppPreferences.getSharedPrefs()
            .getStringSet("storedDHPCustomCard", HashSet<String>())
        (storedIds ?: HashSet()).forEach { key ->
            if (!storedCardIds.contains(key))
                EntryStore.instance.deleteEntry(key) { }
        }
        storedCardIds.clear()
    }

    private fun filterValidCards(resumeBooking: ArrayList<Cart>): ArrayList<Cart> {
        // A missing value gives 0 days. toDays rounds down, so only carts refreshed less than a
        // full day ago pass.
        val validDays = RemoteConfig.getString("cartCardValidityDays").parseIntOrZero()
        val currentTimeMs = System.currentTimeMillis()
        return resumeBooking.filter { card ->
            val ageMs = currentTimeMs - card.lastRefreshInMills
            val ageDays = TimeUnit.MILLISECONDS.toDays(ageMs)
            val isBelowMaxAge = ageDays <= validDays
            val depDateMs = card.depDateTimeConsideringTimezone
                .parseDate(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH, true
                )?.time ?: 0L
            // Departure must be more than 24 hours away: 30 hours ahead passes and 20 hours fails.
            // A date that fails to parse gives 0, so that cart is dropped.
            val isNotExpired = depDateMs - TimeUnit.HOURS.toMillis(24L) > currentTimeMs
            isBelowMaxAge && isNotExpired
        }.toCollection(ArrayList())
    }

    private fun writeCartJson(jsonList: ArrayList<Cart>) {
        EntryStore.instance.saveEntry(
            "resume_booking_data_key",
            GSON.toJson(jsonList, object : TypeToken<ArrayList<Cart>>() {}.type), null
        )
    }

    /**
     * Every card spec of a load must reach this exactly once, or the final callback never fires.
     * It fires only when that load's count of remaining specs reaches zero.
     */
    private fun countDownAndNotify(type: String, remaining: AtomicInteger, callback: () -> Unit) {
        if (remaining.decrementAndGet() == 0) {
            // Stored custom cards are cleared only when the spec that brings the count to zero has
            // type "custom".
            if (type == "custom")
                clearStoredCustomCards()
            callback()
        }
    }

    // endregion
}
