/*
 * Shows a searchable pick list of airports or other named entries, split into header sections for
 * recents, favorites, popular destinations and nearby airports, and reports the chosen entry to a
 * listener. init reads XML style attributes into customModel, and configure then inflates and
 * binds the layout, loads recent searches, and installs the selection listener and the text
 * watcher. setListObjects builds displayList with its headers, picks listType from the data, keeps
 * a copy in objectsWithInjectedHeadersSaved and creates the ListAdapter, while
 * setNearbyAirportsList and setPopularDestinationsData later reorder that saved list. Call
 * configure before setListObjects, setNearbyAirports or any typing, and set an ItemClickListener
 * before the first selection.
 */
package com.dalrotia.mdp.uikit.autocomplete

import app.airport.list.AirportAdapter as NearestAirportsAdapter
import airports.AirportListStyle
import airports.AirportSelectionListener
import airports.Airport as NearestAirportObject
import app.text.formatDate
import app.text.getDrawable
import app.text.getStartOfDay
import app.text.ContextUtilsKt.isRtlLayout
import app.text.parseDate
import autocomplete.AutoCompleteItem
import app.eventbus.EventBus
import logging.Logger2
import strings.RemoteConfig
import app.style.StyleKit
import app.style.applyColor
import app.style.applyViewStyle
import app.style.setEditTextHintColor
import app.style.setFocusAndOpenKeyboard
import app.R
import app.airport.Airport
import app.appstate.AppEvent
import app.booking.model.CalendarData
import app.booking.model.MultiCityData
import app.booking.model.SearchData
import searchstate.SearchScreenState
import app.session2.SessionInfo
import app.analytics2.CardAnalytics
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter
import com.dalrotia.mdp.homepage.utils.DhpRecentCardBinder.bindTripLabels
import com.dalrotia.mdp.homepage.utils.DhpRecentCardBinder.formatSegmentTimes
import com.dalrotia.mdp.homepage.utils.DhpRecentCardBinder.resolveSearchLocations
import com.dalrotia.mdp.homepage.utils.DhpRecentCardBinder.resolveSegmentLocations
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.searchbox.SearchBox
import com.dalrotia.mdp.uikit.searchbox.SearchBox2
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Implements FilterResultListener so the ListAdapter can report each filter outcome back to
 * onFilterResult, which shows or hides the empty state.
 */
class AutoCompleteView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    ListAdapter.FilterResultListener {

    /**
     * item is a SearchData from recentSearches when a recent row is picked and resolves, or else
     * the selectedKey string built in onItemSelected.
     */
    interface ItemClickListener {
        fun onItemClick(item: Any, isRecent: Boolean)
    }

    /**
     * Only valid inside init; it is recycled at the end of init, so reading from it later would
     * fail.
     */
    private lateinit var typedArray: TypedArray
    // Each view holds its own style, created in init.
    private lateinit var customModel: AirportListStyle
    private lateinit var emptyView: EmptyView
    private lateinit var dialogTitle: TextView
    private lateinit var searchBox: SearchBox
    private lateinit var searchBox2: SearchBox2
    /**
     * Storage key under which onItemSelected saves recentObjects to tinyDB; set by configure.
     */
    private lateinit var mKey: String
    private var typeface: Typeface? = null
    private lateinit var nearbyAirports: RelativeLayout
    private lateinit var nearbyAirportsHeader: TextView
    lateinit var nearestAirportsListAdapter: NearestAirportsAdapter
    /**
     * True between showNearbyAirports and showSearchResults; while true, the text watcher also
     * filters nearestAirportsListAdapter.
     */
    var isNearbyAirportsView: Boolean = false
        internal set
    internal var nearbyLoading: Boolean = false
    private lateinit var itemClickListener: ItemClickListener
    /**
     * Built in configure and shared by the main ListAdapter (through setupRecycler) and the nearby
     * airports adapter, so both must be created after configure runs.
     */
    private lateinit var onItemClick: AirportSelectionListener

    private lateinit var mainLayout: View
    private lateinit var headerRelativeLayout: ConstraintLayout
    private lateinit var header: LinearLayout

    /**
     * Key-value store used for the saved recents (under mKey) and the nearby airport cache (under
     * "NEARBY_AIRPORTS").
     */
    private lateinit var tinyDB: TinyDB
    var searchBoxEditText: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var nearbyAirportsRecyclerView: RecyclerView? = null
    /**
     * Replaced with a new adapter by setListObjects and again by rebuildAdapter whenever the
     * search text becomes empty.
     */
    var listAdapter: ListAdapter? = null

    // List types: 1 plain name, 2 code#name, 3 code#name#secondary, 4 airport
    private var listType: Int = 1
    /**
     * Last key built in onItemSelected; its format depends on listType.
     */
    private var selectedKey: String? = null

    /**
     * Recent rows, newest first; filled from recentSearches by configure when recents are enabled,
     * and capped at 5 by onItemSelected.
     */
    private var recentObjects: ArrayList<AutoCompleteItem> = ArrayList<AutoCompleteItem>()

    /**
     * onItemSelected maps a recent row's position into the unexpired entries of this list, so
     * their order must match the order of the recent rows.
     */
    private var recentSearches: ArrayList<SearchData>? = arrayListOf()

    private val uniqueKeys: MutableSet<String> = LinkedHashSet()
    /**
     * Shallow clone of the list given to setListObjects; the section builders remove entries from
     * it as they move them into sections.
     */
    private var listObjectsCopy: ArrayList<AutoCompleteItem> = ArrayList<AutoCompleteItem>()
    /**
     * Cleared and rebuilt by setListObjects, then handed to the first adapter as is.
     */
    private var displayList: ArrayList<AutoCompleteItem> = ArrayList<AutoCompleteItem>()
    /**
     * Holds the full list with headers; rebuildAdapter restarts from it when the search is
     * cleared, the selection listener reads a row from it when the adapter passes a null item, and
     * the nearby and popular methods reorder it in place.
     */
    internal var objectsWithInjectedHeadersSaved: ArrayList<AutoCompleteItem> = ArrayList()

    /**
     * Must run after the layout is inflated, since requireViewById throws when an id is not found.
     * Both search boxes are bound, but only with useSearchBox2 is the first hidden and the second
     * shown and focused with the keyboard open; otherwise their layout visibility is left as it
     * is.
     */
    private fun bindViews(useSearchBox2: Boolean) {
        mainLayout = requireViewById(R.id.main_layout)
        headerRelativeLayout = requireViewById(R.id.header_relative_layout)
        searchBox = requireViewById(R.id.search_box)
        searchBox2 = requireViewById(R.id.search_box2)
        if (useSearchBox2) {
            searchBox.visibility = GONE
            searchBox2.visibility = VISIBLE
        }

        // searchBoxEditText can stay null, which is why later calls on it use safe calls.
        val searchText = if (useSearchBox2) searchBox2.getSearchText() else searchBox.getSearchText()
        searchBoxEditText = searchText

        if (useSearchBox2 && searchText != null) searchText.setFocusAndOpenKeyboard()
        recyclerView = requireViewById(R.id.recycler_view)
        nearbyAirportsRecyclerView = requireViewById(R.id.nearby_airports_recycler_view)
        header = requireViewById(R.id.header)
        emptyView = requireViewById(R.id.empty_view)
        dialogTitle = requireViewById(R.id.dialog_title)
        nearbyAirports = requireViewById(R.id.nearby_airports)
        nearbyAirportsHeader = requireViewById(R.id.nearby_airports_header)

        emptyView.getEmptyHeadingText().applyViewStyle("emptyStateHeading1", context)
        emptyView.getEmptyContentText().applyViewStyle("emptyStateContent1", context)
    }

    /**
     * Builds this view's style from the theme attributes. Each colour, int and resource attribute
     * falls back to the same default when it is missing, showIcons falls back to false, and the
     * icon drawable may be null. Views are not inflated yet at this point; configure does that.
     */
    init {
        typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AutoCompleteView, 0, 0
        )
        customModel = AirportListStyle()
        customModel.setBackgroundColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_backgroundColor,
                16777216
            )
        )
        customModel.setHeaderBackgroundColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_headerBackgroundColor,
                16777216
            )
        )
        customModel.setHeaderTextColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_headerTextColor,
                16777216
            )
        )
        customModel.setDividerColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_dividerColor,
                16777216
            )
        )
        customModel.setItemTextColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_itemTextColor,
                16777216
            )
        )
        customModel.setItemSecondaryColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_itemSecondaryColor,
                16777216
            )
        )
        customModel.setItemHighlightColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_itemHighlightColor,
                16777216
            )
        )
        customModel.setLayoutMode(
            typedArray.getInt(
                R.styleable.AutoCompleteView_layoutMode,
                16777216
            )
        )
        customModel.setShowIcons(
            typedArray.getBoolean(
                R.styleable.AutoCompleteView_showIcons,
                false
            )
        )
        customModel.setIconDrawable(typedArray.getDrawable(R.styleable.AutoCompleteView_iconDrawable))
        customModel.setFontResource(
            typedArray.getResourceId(
                R.styleable.AutoCompleteView_fontResource,
                16777216
            )
        )
        customModel.setSelectedBackgroundColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_selectedBackgroundColor,
                16777216
            )
        )
        customModel.setSelectedTextColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_selectedTextColor,
                16777216
            )
        )
        customModel.setEmptyIconColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_emptyIconColor,
                16777216
            )
        )
        customModel.setEmptyTextColor(
            typedArray.getColor(
                R.styleable.AutoCompleteView_emptyTextColor,
                16777216
            )
        )
        // Returns the TypedArray to the pool; nothing may read typedArray after this.
        typedArray.recycle()
    }

    /**
     * Only logs warnings and never throws. It checks the headers present when configure calls it,
     * so headers set later through setRecentHeader, setFavoritesHeader or setAllAirportsHeader are
     * not seen here.
     */
    private fun validateHeaders() {
        if (customModel.isRecentsEnabled()) {
            if (TextUtils.isEmpty(customModel.getRecentHeader())) {
                Logger2.warn(TAG + ": You need to set a recent header string if recents is enabled")
            }

            if (TextUtils.isEmpty(customModel.getAllAirportsHeader())) {
                Logger2.warn(TAG + ": You need to set a all airports string if recents is enabled")
            }
        }

        if (customModel.isFavoritesEnabled()) {
            if (TextUtils.isEmpty(customModel.getFavoritesHeader())) {
                Logger2.warn(TAG + ": You need to set a favorites header string if recents is enabled")
            }

            if (TextUtils.isEmpty(customModel.getAllAirportsHeader())) {
                Logger2.warn(TAG + ": You need to set a all airports string if favorites is enabled")
            }
        }
    }

    /**
     * Looks the code up in the shared SearchConfig data cache; a missing entry gives null, while a
     * value of another type would fail the cast.
     */
    private fun findAirportByCode(code: String?): Airport? {
        return SearchConfig.INSTANCE.getDataCache().get(code) as Airport?
    }

    /**
     * Builds one recent row per saved search whose start date is today or later; expired searches
     * and searches without a start are skipped. Each search goes through the binder helpers before
     * its fields are read, and city names fall back to the raw airport codes when the cache has no
     * airport.
     */
    private fun getRecentSearchObjects(): ArrayList<AutoCompleteItem> {
        val recentSearchObjects = ArrayList<AutoCompleteItem>()

        val searches = recentSearches
        if (searches != null) {
            for (search in searches) {
                bindTripLabels(search)
                formatSegmentTimes(search)
                resolveSearchLocations(search.airportData)
                resolveSegmentLocations(search.multiCityList)

                val calendarData: CalendarData = search.calendarData

                if (!isExpired(calendarData.start?.first)) {
                    val recentSearch = AutoCompleteItem()

                    val originAirport = findAirportByCode(search.airportData.departureCode)
                    val destinationAirport = findAirportByCode(search.airportData.arrivalCode)

                    // Set data
                    recentSearch.setIsRecent(true)
                    recentSearch.setIsAirportList(true)

                    // Keeps the first space-separated word of the passenger title, so "2 Adults"
                    // gives "2".
                    val paxCount = search.paxData.title.split(" ")[0]
                    val tripType = search.tripData.tabViewObject.code

                    recentSearch.setTripType(search.tripData.tabViewObject.title)
                    recentSearch.setPaxCount(paxCount)
                    // "C" reads only the first multi-city segment, which must exist; that
                    // segment's date is shown as "dd MMM" or left null if it does not parse.
                    if (tripType == "C") {
                        val segment: MultiCityData = search.multiCityList[0]

                        recentSearch.cityName =
                            segment.departureTitle.toString() + " - " + segment.arrivalTitle.toString()

                        val recentDate = segment.dateParamString.parseDate()

                        if (recentDate != null) recentSearch.setRecentSearchDates(recentDate.formatDate("dd MMM"))
                        else recentSearch.setRecentSearchDates(null)
                    } else if (tripType == "R") {
                        recentSearch.setRecentSearchDates(
                            formatDate(calendarData.start) + " - " + formatDate(
                                calendarData.end
                            )
                        )
                        recentSearch.cityName =
                            ((originAirport?.getCityName() ?: search.airportData.departureCode.orEmpty()) + " - " + (destinationAirport?.getCityName() ?: search.airportData.arrivalCode.orEmpty()))
                    } else {
                        recentSearch.setRecentSearchDates(formatDate(calendarData.start))

                        recentSearch.cityName =
                            ((originAirport?.getCityName() ?: search.airportData.departureCode.orEmpty()) + " - " + (destinationAirport?.getCityName() ?: search.airportData.arrivalCode.orEmpty()))
                    }
                    recentSearchObjects.add(recentSearch)
                }
            }
        }

        return recentSearchObjects
    }

    fun getSelectedKey(): String? {
        return selectedKey
    }

    /**
     * Formats the epoch millis in first as "d MMM" in the default locale, using the time zone id
     * in second, so the day shown is the day in that zone.
     */
    private fun formatDate(calendarData: Pair<Long, String>): String {
        val defaultLocale = Locale.getDefault()
        val dateFormatToDisplay = DateFormatter("d MMM", defaultLocale)
        dateFormatToDisplay.setTimeZoneById(calendarData.second)

        return dateFormatToDisplay.format(Date(calendarData.first))
    }

    /**
     * Picks the empty-state icon by matching the text against remote-config strings. The language
     * text gives the language icon, the country, nationality, phone-country, state and city texts
     * give the country icon, the recent text gives the recent icon, and anything else gives the
     * default icon. onFilterResult passes the dialog title here, so a match needs the title to
     * equal one of those strings exactly.
     */
    private fun setEmptyIcon(hint: String?) {
        val emptyIcon = emptyView.getEmptyIcon()
        val context = emptyIcon.getContext()

        if (hint == RemoteConfig.getString("tx_merciapps_lbl_select_language")) {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_language))
        } else if (hint == RemoteConfig.getString("tx_merciapps_hint_country")) {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_country))
        } else if (hint == RemoteConfig.getString("tx_merciapps_loyalty_nationality_hint")) {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_country))
        } else if (hint == RemoteConfig.getString("tx_merciapps_loyalty_phone_country_hint")) {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_country))
        } else if (hint == RemoteConfig.getString("tx_merciapps_select_country")) {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_country))
        } else if (hint == RemoteConfig.getString("tx_merciapps_loyalty_placeholder_select_state")) {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_country))
        } else if (hint == RemoteConfig.getString("tx_merciapps_loyalty_placeholder_select_city")) {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_country))
        } else if (hint == RemoteConfig.getString("tx_merciapps_recent")) {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_recent))
        } else {
            emptyIcon.setImageDrawable(getDrawable(context, R.drawable.ic_empty_state))
        }
    }

    /**
     * When recents are enabled, a selected item moves to the front of the recents, matched by
     * codeName. An item already present is moved rather than duplicated, and a new item pushes out
     * the oldest when there are already 5. For example, [A,B,C,D,E] plus F gives [F,A,B,C,D], and
     * picking C gives [C,A,B,D,E]. The updated list is then saved under mKey.
     */
    private fun onItemSelected(item: AutoCompleteItem, position: Int) {
        if (customModel.isRecentsEnabled()) {
            var index = -1
            var objectExists = false
            for (c in recentObjects) {
                // index is raised before the comparison, so after the break it points at the
                // matching entry.
                index++
                if (c.codeName == item.codeName) {
                    objectExists = true
                    break
                }
            }
            if (!objectExists) {
                if (recentObjects.size == 5) {
                    recentObjects.removeAt(recentObjects.size - 1)
                }
            } else recentObjects.removeAt(index)

            // A copy is stored so that marking it as recent does not change the row in the
            // displayed list.
            val itemCopy = copyObject(item)

            itemCopy.setIsRecent(true)
            recentObjects.add(0, itemCopy)
            tinyDB.putItems(mKey, recentObjects)
        }

        // For example, code "ABC" and name "Alpha" give "ABC" + "#" + "Alpha" for type 2, and type
        // 4 also appends city, country and the two boolean flags, each after a "#".
        when (listType) {
            1 -> selectedKey = item.primaryName
            2 -> selectedKey = item.codeName + "#" + item.primaryName
            3 -> selectedKey =
                item.codeName + "#" + item.primaryName + "#" + item.secondaryName

            4 -> selectedKey =
                item.codeName + "#" + item.primaryName + "#" + item.cityName + "#" + item.countryName + "#" + item.isEYOperated + "#" + item.isAirportList
        }

        // The shared EventBus state must be an AppEvent, or this cast throws.
        val searchScreenState: SearchScreenState? = (EventBus.getInstance()
            .getState() as AppEvent).getSearchFormState()
        val nearbyAirports = searchScreenState?.getSearchData()?.nearbyAirports

        val itemObject: Any? = if (item.isRecent && nearbyAirports != null && !nearbyAirports.isEmpty()) {
            // With nearby airports shown, the row position is shifted back to an index into the
            // unexpired recentSearches. For example, position 5 with 2 nearby airports gives index 1.
            // getOrNull gives null for a position outside the list, and then no callback fires.
            val modifiedIndex = position - 2 - (nearbyAirports.size)
            recentSearches?.filter { !isExpired(it.calendarData.start?.first) }?.getOrNull(modifiedIndex)
        } else {
            // Non-recent rows, including nearby airport picks, which arrive with isRecent false,
            // pass the key string to the listener.
            if (!item.isRecent) {
                selectedKey
            } else {
                // Without nearby airports the offset is a single row, so position 3 maps to the
                // third unexpired entry of recentSearches.
                recentSearches?.filter { !isExpired(it.calendarData.start?.first) }?.getOrNull(position - 1)
            }
        }

        val isRecent = item.isRecent

        // itemClickListener is lateinit, so setItemClickListener must have been called before any
        // selection reaches this point.
        if (itemObject != null) {
            itemClickListener.onItemClick(itemObject, isRecent)
        }
        // The analytics flag is updated even when no callback fires.
        CardAnalytics.INSTANCE.setEnabled(isRecent)
    }

    /**
     * Each call installs a new layout manager and animator; null recycler or adapter arguments are
     * skipped, and the adapter is wired to the shared onItemClick.
     */
    private fun setupRecycler(recycler: RecyclerView?, listAdapter: ListAdapter?) {
        recycler?.setLayoutManager(LinearLayoutManager(getContext()))
        recycler?.setItemAnimator(DefaultItemAnimator())
        recycler?.setAdapter(listAdapter)
        listAdapter?.setItemClickListener(onItemClick)
    }

    /**
     * Adds the favorites header, then moves only the leading run of favorite items out of the
     * list, stopping at the first non-favorite, then adds the header and the rest. For example,
     * [F1,F2,N1,F3] gives the favorites header, F1, F2, the other header, then N1 and F3. The loop
     * walks a snapshot so that removing from listObjectCopy is allowed.
     */
    private fun addRecentsSection(
        listObjectCopy: ArrayList<AutoCompleteItem>,
        favoritesHeader: AutoCompleteItem,
        header: AutoCompleteItem
    ) {
        val listObjectCopyArray = listObjectCopy.toList()
        displayList.add(favoritesHeader)
        for (c in listObjectCopyArray) {
            if (c.isFavorite) {
                displayList.add(c)
                listObjectCopy.remove(c)
            } else break
        }
        displayList.add(header)
        for (c in listObjectCopy) {
            displayList.add(c)
        }
    }

    /**
     * Popular codes come from the comma-separated remote-config value and keep its order. Each
     * code takes the first non-header item whose code matches it ignoring case, and moves that
     * item out of the main list. Codes with no match are dropped, but the popular header is still
     * added.
     */
    private fun addPopularDestinations(
        listObjectCopy: ArrayList<AutoCompleteItem>,
        header: AutoCompleteItem
    ) {
        val popularCodes = RemoteConfig.getValue("popularDestinations").split(",").toTypedArray()

        if (popularCodes.isEmpty()) return

        val popularDestinationHeader = AutoCompleteItem()

        popularDestinationHeader.primaryName = customModel.getPopularDestinationsHeader()
        popularDestinationHeader.setIsHeader(true)

        val popularDestinations = ArrayList<AutoCompleteItem>()

        for (code in popularCodes) {
            val matchedItem = listObjectCopy.find {
                it.codeName?.equals(code, ignoreCase = true) == true && !it.isHeader
            }
            if (matchedItem != null) {
                listObjectCopy.remove(matchedItem)
                popularDestinations.add(matchedItem)
            }
        }

        displayList.add(popularDestinationHeader)

        displayList.addAll(popularDestinations)
        displayList.add(header)
        displayList.addAll(listObjectCopy)
    }

    /**
     * Adds the given header followed by every recent row, and stores the count of those rows in
     * the style.
     */
    private fun addFavoritesSection(favoritesHeader: AutoCompleteItem) {
        displayList.add(favoritesHeader)
        for (c in recentObjects) {
            displayList.add(c)
        }
        customModel.setRecentCount(recentObjects.size)
    }

    /**
     * A null timestamp counts as 0 and so is expired. Anything before today's local midnight is
     * expired, so a trip starting earlier today is still shown.
     */
    private fun isExpired(timestamp: Long?): Boolean {
        val safeTimestamp = timestamp ?: 0L
        val today = getStartOfDay(System.currentTimeMillis())
        return safeTimestamp < today.timeInMillis
    }

    /**
     * Stable split that moves rows coded "AUH" or "LHR" to the front, keeping the relative order
     * of both groups; for example [X, LHR, Y, AUH] becomes [LHR, AUH, X, Y].
     */
    private fun prioritizeAuhLhr(list: List<AutoCompleteItem>): List<AutoCompleteItem> {
        val priority = list.filter {
            it.codeName == "AUH" ||
                    it.codeName == "LHR"
        }
        val normal = list.filter {
            it.codeName != "AUH" &&
                    it.codeName != "LHR"
        }
        return priority + normal
    }

    /**
     * Runs when the search text becomes empty. The new adapter gets a fresh ArrayList from
     * copyList, so its changes do not reorder the saved list. The filter listener is set again by
     * the text watcher right after this call.
     */
    private fun rebuildAdapter() {
        emptyView.visibility = GONE
        val items = copyList(objectsWithInjectedHeadersSaved)
        listAdapter = ListAdapter(getContext(), items, listType, customModel)
        setupRecycler(recyclerView, listAdapter)
    }

    /**
     * Clears the same key that setNearbyAirports writes and getCachedNearbyAirportsList reads.
     */
    fun clearNearbyAirportsCache() {
        tinyDB.remove("NEARBY_AIRPORTS")
    }

    fun getCachedNearbyAirportsList(): List<NearestAirportObject> {
        return tinyDB.getList("NEARBY_AIRPORTS", NearestAirportObject::class.java)
    }

    /**
     * A true result shows the empty view with the heading and content given to configure and an
     * icon chosen from the dialog title; a false result hides it.
     */
    override fun onFilterResult(success: Boolean) {
        if (success) {
            emptyView.setVisibility(VISIBLE)
            emptyView.getEmptyHeadingText()
                .setText(customModel.getEmptyHeading())
            emptyView.getEmptyContentText()
                .setText(customModel.getEmptyContent())

            setEmptyIcon(customModel.getDialogTitle())
        } else {
            emptyView.setVisibility(GONE)
        }
    }

    /**
     * Inverse of showNearbyAirports: shows the main list, hides the nearby panel and ends nearby
     * filtering in the text watcher.
     */
    fun showSearchResults() {
        recyclerView?.setVisibility(VISIBLE)
        nearbyAirports.visibility = GONE
        if (emptyView.getVisibility() == VISIBLE) {
            emptyView.setVisibility(GONE)
        }
        isNearbyAirportsView = false
    }

    /**
     * Sets the flags and texts in the style before validateHeaders reads them, then inflates the
     * layout into this view, binds and themes the views, and loads recents. Text size is applied
     * in sp and only when it is non-zero, and typeface falls back to Typeface.DEFAULT.
     */
    fun configure(
        context: Context, key: String, title: String, hint: String?,
        emptyTitle: String, emptyText: String, hasRecents: Boolean,
        hasFavorites: Boolean, recentSearches: ArrayList<SearchData>? = null, hideHeader: Boolean = false,
        useSearchBox2: Boolean = false, refineSearchFlowEnabled: Boolean = false
    ) {
        this.recentSearches = recentSearches

        customModel.setRecentsEnabled(hasRecents)
        customModel.setFavoritesEnabled(hasFavorites)
        customModel.setRecentsEnabled(hasRecents)
        customModel.setFavoritesEnabled(hasFavorites)
        customModel.setDialogTitle(title)
        customModel.setEmptyHeading(emptyTitle)
        customModel.setEmptyContent(emptyText)
        customModel.setPopularDestinationsEnabled(refineSearchFlowEnabled)

        validateHeaders()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.auto_complete_view, this, true)

        tinyDB = TinyDB(context)
        bindViews(useSearchBox2)
        mKey = key

        applyTheme()

        searchBoxEditText?.setHint(hint)

        if (customModel.getFontTypeface() != null) {
            searchBoxEditText?.setTypeface(customModel.getFontTypeface())
        }

        val spinnerTextSize = customModel.getTextSize()

        if (spinnerTextSize != 0) {
            searchBoxEditText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, spinnerTextSize.toFloat())
        }

        typeface =
            (if (customModel.getTypeface() != null) customModel.getTypeface() else Typeface.DEFAULT)

        dialogTitle.setText(customModel.getDialogTitle())

        tinyDB = TinyDB(context)

        // recentObjects must be filled before setListObjects, which decides whether to add a
        // recents section.
        if (hasRecents) {
            loadRecentSearches()
        }

        if (hideHeader) {
            headerRelativeLayout.setVisibility(GONE)
        } else {
            headerRelativeLayout.setVisibility(VISIBLE)
        }

        // A nearby airport pick becomes an item with only name and code at position 0, so it goes
        // down the non-recent path. A list pick with a null item is looked up by position in the
        // saved list, which throws if the position is outside it.
        onItemClick = object : AirportSelectionListener {
            override fun onAirportSelected(nearbyAirport: NearestAirportObject) {
                val item = AutoCompleteItem()
                item.primaryName = nearbyAirport.name
                item.codeName = nearbyAirport.code
                onItemSelected(item, 0)
            }

            override fun onListItemSelected(item: AutoCompleteItem?, position: Int) {

                if (item == null) {
                    val obj: AutoCompleteItem = objectsWithInjectedHeadersSaved.get(position)
                    onItemSelected(obj, position)
                } else onItemSelected(item, position)
            }
        }
        // Lower-cases the text with the default locale. Non-empty text runs the current adapter's
        // filter, and empty text rebuilds the adapter from the saved list. The listener is set
        // again on every change because rebuildAdapter replaces the adapter.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val filterText = searchBoxEditText?.getText().toString()
                    .lowercase(Locale.getDefault())
                if (isNearbyAirportsView) nearestAirportsListAdapter.filter(filterText)
                if (filterText.length > 0) {
                    listAdapter?.getFilter()?.filter(filterText)
                } else {
                    rebuildAdapter() //reset and rebuild the list
                }
                listAdapter?.setFilterResultListener(this@AutoCompleteView)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        }

        searchBoxEditText?.addTextChangedListener(textWatcher)
    }

    fun setAllAirportsHeader(allAirportsHeader: String) {
        customModel.setAllAirportsHeader(allAirportsHeader)
    }

    fun setFavoritesHeader(favoritesHeader: String) {
        customModel.setFavoritesHeader(favoritesHeader)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Needs configure to have run, for onItemClick, the views and tinyDB. The list is also cached
     * under "NEARBY_AIRPORTS" so that getCachedNearbyAirportsList can return it later.
     */
    fun setNearbyAirports(nearestAirportObjects: List<NearestAirportObject>) {
        nearestAirportsListAdapter =
            NearestAirportsAdapter(context, nearestAirportObjects, customModel, onItemClick)

        val nearbyRecycler = nearbyAirportsRecyclerView
        if (nearbyRecycler != null) {
            nearbyRecycler.setLayoutManager(
                LinearLayoutManager(
                    nearbyRecycler.context
                )
            )
            nearbyRecycler.setAdapter(nearestAirportsListAdapter)
        }
        nearbyAirportsHeader.text = RemoteConfig.getString("tx_merciapps_nearby_airports_cap")

        tinyDB.putList("NEARBY_AIRPORTS", nearestAirportObjects)
    }

    fun setNearbyAirportsHeader(nearbyAirportsHeader: String) {
        customModel.setNearbyAirportsHeader(nearbyAirportsHeader)
    }

    /**
     * Does nothing for null or empty input. Otherwise it puts a header at the top and moves each
     * matching airport, by code, to the row right after it in the given order. For example,
     * [H,A,B,C] with nearby [C,A] becomes [N,H,A,B,C], then [N,C,H,A,B], then [N,C,A,H,B]. A code
     * with no match still uses up its index.
     */
    fun setNearbyAirportsList(nearbyAirports: List<Airport>?) {
        if (nearbyAirports == null || nearbyAirports.isEmpty()) {
            return
        }

        val header = AutoCompleteItem()

        header.primaryName = customModel.getNearbyAirportsHeader()
        header.setIsHeader(true)

        objectsWithInjectedHeadersSaved.add(0, header)

        nearbyAirports.forEachIndexed { index, airport ->
            val matchedItem: AutoCompleteItem? =
                objectsWithInjectedHeadersSaved.find { it.codeName == airport.airportCode }

            // Move each nearby airport right after the header, in the given order
            if (matchedItem != null) {
                objectsWithInjectedHeadersSaved.remove(matchedItem)
                objectsWithInjectedHeadersSaved.add(index + 1, matchedItem)
            }
        }

        // Notify the adapter:
        listAdapter?.items = objectsWithInjectedHeadersSaved
    }

    /**
     * Expects JSON with a "popularDestinations" object keyed by the lower-cased session country,
     * with a "global" array used as the fallback; malformed JSON or a missing object throws
     * JSONException. Rows are matched by exact code, skipping headers, and the matches move to
     * just after the new header with "AUH" and "LHR" first. For example, codes [X, LHR] give
     * [header, LHR, X, then the rest].
     */
    fun setPopularDestinationsData(json: String) {
        val popularDestinationHeader = AutoCompleteItem()

        popularDestinationHeader.primaryName = customModel.getPopularDestinationsHeader()
        popularDestinationHeader.setIsHeader(true)

        objectsWithInjectedHeadersSaved.add(0, popularDestinationHeader)

        val root = JSONObject(json)
        val country = SessionInfo.getCountry().lowercase(Locale.getDefault())
        val codes = root.getJSONObject("popularDestinations")
        // Fall back to "global" if the country has no entry
        val airportCodes = codes.optJSONArray(country)
            ?: codes.optJSONArray("global")

        CardAnalytics.INSTANCE.setPendingCards(airportCodes)

        val matchedPopularDestinations = mutableListOf<AutoCompleteItem>()

        // If neither the country array nor the global array exists, airportCodes is null and the
        // length call here throws.
        for (i in 0..<airportCodes.length()) {
            val popularPlace = objectsWithInjectedHeadersSaved.firstOrNull { item: AutoCompleteItem ->
                !item.isHeader && item.codeName == airportCodes.getString(i)
            }

            popularPlace?.let { matchedPopularDestinations.add(it) }
        }

        objectsWithInjectedHeadersSaved.removeAll(matchedPopularDestinations.toSet())

        val prioritizedList = prioritizeAuhLhr(matchedPopularDestinations) as MutableList<AutoCompleteItem>
        objectsWithInjectedHeadersSaved.addAll(1, prioritizedList)

        // Notify the adapter:
        listAdapter?.items = objectsWithInjectedHeadersSaved
    }

    fun setPopularDestinationsHeader(popularDestinationsHeader: String) {
        customModel.setPopularDestinationsHeader(popularDestinationsHeader)
    }

    fun setRecentHeader(recentHeader: String) {
        customModel.setRecentHeader(recentHeader)
    }

    /**
     * With recents present, the recents section comes first, followed by favorites, popular
     * destinations or a plain list under the all-airports header, in that order of preference.
     * Without recents, popular destinations are chosen first, then favorites; otherwise the plain
     * list gets the all-airports header only when isAirportsType is true. The caller's list itself
     * is not reordered.
     */
    fun setListObjects(listObjects: ArrayList<AutoCompleteItem>, isAirportsType: Boolean) {
        listObjectsCopy = listObjects.clone() as ArrayList<AutoCompleteItem>

        val recentsHeader = AutoCompleteItem()
        var allAirportsHeader: AutoCompleteItem
        val favoritesHeader: AutoCompleteItem

        recentsHeader.primaryName = customModel.getRecentHeader()
        recentsHeader.setIsHeader(true)
        recentsHeader.setIsRecentHeader(true)

        favoritesHeader = AutoCompleteItem()
        favoritesHeader.primaryName = customModel.getFavoritesHeader()
        favoritesHeader.setIsHeader(true)

        allAirportsHeader = AutoCompleteItem()
        allAirportsHeader.primaryName = customModel.getAllAirportsHeader()
        allAirportsHeader.setIsHeader(true)
        displayList.clear()
        if (recentObjects.isNotEmpty()) {
            addFavoritesSection(recentsHeader)
            if (customModel.isFavoritesEnabled()) {
                addRecentsSection(listObjectsCopy, favoritesHeader, allAirportsHeader)
            } else if (customModel.isPopularDestinationsEnabled()) {
                addPopularDestinations(listObjectsCopy, allAirportsHeader)
            } else {
                displayList.add(allAirportsHeader)
                for (c in listObjectsCopy) {
                    displayList.add(c)
                }
            }
        } else {
            if (customModel.isPopularDestinationsEnabled()) {
                addPopularDestinations(listObjectsCopy, allAirportsHeader)
            } else {
                if (customModel.isFavoritesEnabled()) {
                    addRecentsSection(listObjectsCopy, favoritesHeader, allAirportsHeader)
                } else {
                    if (recentObjects.isEmpty()) {
                        if (isAirportsType) {
                            displayList.add(allAirportsHeader)
                        }
                    }

                    for (c in listObjectsCopy) {
                        displayList.add(c)
                    }
                }
            }
        }
        // Reads the second item when there are at least two, otherwise the first, and a blank item
        // when the list is empty, which gives type 1. For example, an item with code and secondary
        // name but no city gives type 3.
        val firstObject = if (listObjects.isEmpty()) AutoCompleteItem() else if (1 <= listObjects.lastIndex
        ) listObjects[1] else listObjects[0]
        listType = if (firstObject.codeName != null && firstObject.primaryName != null && firstObject.cityName != null) 4
        else if (firstObject.codeName != null && firstObject.secondaryName != null) 3
        else if (firstObject.codeName != null) 2
        else 1
        // The adapter shows displayList itself, while the saved list is a separate ArrayList used
        // later for resets and reordering.
        objectsWithInjectedHeadersSaved = copyList(displayList)
        listAdapter = ListAdapter(getContext(), displayList, listType, customModel)
        listAdapter!!.setFilterResultListener(this)
        setupRecycler(recyclerView, listAdapter)
        if (isRtlLayout(getContext())) {
            headerRelativeLayout.setLayoutDirection(LAYOUT_DIRECTION_RTL)
            recyclerView?.setLayoutDirection(LAYOUT_DIRECTION_RTL)
        }
    }

    /**
     * Hides the main list and shows the nearby panel, and the text watcher then filters the nearby
     * adapter as well.
     */
    fun showNearbyAirports(recentDefaultNearbyLoading: Boolean) {
        recyclerView?.setVisibility(GONE)
        nearbyAirports.visibility = VISIBLE
        isNearbyAirportsView = true
    }

    /**
     * Builds the recents only from the recentSearches passed to configure; nothing is read back
     * from tinyDB here.
     */
    private fun loadRecentSearches() {
        recentObjects = getRecentSearchObjects()
    }

    /**
     * Needs bindViews to have run first, since it styles the bound views by their theme keys.
     */
    private fun applyTheme() {
        mainLayout.applyColor("pageBg")
        header.applyColor("headerSearchBg")
        headerRelativeLayout.applyColor("headerBg")

        if (searchBoxEditText != null) {
           searchBoxEditText!!.setEditTextHintColor(
               StyleKit.parse("headerSearchInActiveText"))
        }

        if (searchBoxEditText != null) {
            searchBoxEditText!!.applyViewStyle("headerSearchActiveText", context)
        }

        nearbyAirportsHeader.applyViewStyle("list2TitleText", context)

        dialogTitle.applyViewStyle("headerText", context)
    }

    companion object {
        private val TAG: String = AutoCompleteView::class.java.getSimpleName()

        /**
         * Copies only the listed fields; other fields, such as the favorite and header flags, keep
         * the defaults of a new AutoCompleteItem.
         */
        private fun copyObject(c: AutoCompleteItem): AutoCompleteItem {
            val cCopy: AutoCompleteItem = AutoCompleteItem()
            cCopy.primaryName = c.primaryName
            cCopy.codeName = c.codeName
            cCopy.secondaryName = c.secondaryName
            cCopy.position = c.position
            cCopy.setIsRecent(c.isRecent)
            cCopy.cityName = c.cityName
            cCopy.countryName = c.countryName
            cCopy.setIsAirportList(c.isAirportList)
            cCopy.setIsEYOperated(c.isEYOperated)

            return cCopy
        }

        /**
         * Returns a new ArrayList with the same entries in the same order, so adding, removing or
         * moving entries in the result leaves the argument list unchanged.
         */
        fun copyList(listObjects: List<AutoCompleteItem>): ArrayList<AutoCompleteItem> {
            val listCopy: ArrayList<AutoCompleteItem> = ArrayList()
            for (c in listObjects) {
                val cCopy: AutoCompleteItem = AutoCompleteItem()
                cCopy.primaryName = c.primaryName
                cCopy.codeName = c.codeName
                cCopy.secondaryName = c.secondaryName
                cCopy.position = c.position
                cCopy.setIsRecent(c.isRecent)
                cCopy.destinationsList = c.destinationsList
                cCopy.setIsValidForToday(c.isValidForToday)
                cCopy.cityName = c.cityName
                cCopy.countryName = c.countryName
                cCopy.setIsAirportList(c.isAirportList)
                cCopy.setIsEYOperated(c.isEYOperated)
                listCopy.add(c)
            }
            return listCopy
        }
    }
}
