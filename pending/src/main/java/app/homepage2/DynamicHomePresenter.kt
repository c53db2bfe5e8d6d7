package app.homepage2

import logging.Logger2
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager2.widget.ViewPager2
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import app.booking.model.LowFareDay
import app.booking.model.SearchData
import app.booking.model2.TripObject
import app.cart2.Cart
import app.deeplink.DeepLinkTarget
import app.events4.CloseDialogData
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicHomeRepository
import app.homepage.HomePageDataMerger
import app.homepage.data.Action
import app.homepage.data.Content
import app.homepage.data.CustomCard2
import app.homepage.data.HomePageData
import app.imageloader.ImageUtils
import app.pageview.EntriesCallback
import app.pageview.PageViews
import app.session2.SessionInfo
import app.style.applyViewStyle
import app.text.toBooleanOrDefault
import scrollcallback.AutoScrollCallback
import resources.DimenIds
import resources.DrawableIds
import app.resources2.ViewIds
import autoscroll.PagerAutoScroll
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CustomCardCache
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardManager
import com.dalrotia.mdp.homepage.worker.HomeDataWorker
import com.dalrotia.mdp.viewProfilePage.loadUserProfiles
import home.cards.AdhocContentAdapter
import home.cards.HomeCardsAdapter
import home.cards.PromoBannerAdapter
import home.cards.RecentSearchAdapter
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import app.eventbus.EventBus
import spacing.EdgeSpacingDecoration
import strings.RemoteConfig

open class DynamicHomePresenter(private val context: Context, private val fragment: Fragment,private val activity: AppCompatActivity,private val homePageInterface: PageViews) :
    HomePagePresenter(context,fragment,activity,homePageInterface)
{

    private val searchDataKey = "SearchData"
    private val customCardKey = "CustomCardData"
    private val carouselType = "carousel";
    private val listType = "list"

    private var recentSearchAdapter: RecentSearchAdapter? = null
    private var searchData: ArrayList<SearchData>? = null
    private var searchFilters: ArrayList<LinkedHashMap<String, LowFareDay>>? = null
    private var promoCards: List<CustomCard2>? = null
    private var autoScrollTimer: Timer? = null

    private var cityName: String = ""
    private var dataWorker :EntriesCallback = HomeDataWorker()

    override fun onResume() {
        super.onResume()

        // An empty remote config value leaves dynamic cards off.
        if(RemoteConfig.getString("dynamicHomeCard").isNotEmpty()) {
            DynamicCardManager.initialize(context)
            EventBus.getDefault().dispatch(CloseDialogData())
        }

        loadRecentTrips()

        // Update images when they become available
        homePageInterface.homePageStateHandler
            .subscribe(::subscribeImageManagerObservable)
    }

    override fun onPause() {
        super.onPause()

        // Stops any pending auto-scroll task while the screen is not in the foreground.
        autoScrollTimer?.cancel()
        // Paired with initialize in onResume, but called whether or not initialize ran.
        DynamicCardManager.release()
    }

    open fun subscribeImageManagerObservable(imagesMap: Map<Int, String>) {
        // Update UI with loaded images
        updateImages(imagesMap)
    }

    open fun updateImages(imagesMap: Map<Int, String>) {
        // Update the recent search cards with loaded images
        recentSearchAdapter?.notifyImagesChanged(imagesMap)
    }

    override fun onCardsReady(type: String, data: Any?) {
        if(data != null){
            // Only dynamic card results are handled; other types and null data are ignored.
            when (type) {
                "CARD_TYPE_DYNAMIC" -> {
                    // Takes the dynamic cards as an input and binds the data
                    bindDynamicViews(data as List<CardEntry>)
                }
            }
        }
    }

    override fun onNext(onNext: String) {
        super.onNext(onNext)
        if (onNext.contains("cityName=")) {
            // Only the text between the first and second "=" is used, so "cityName=Paris" gives
            // "Paris"; "cityName=" gives an empty name, which falls back to fetchCityName.
            updateCityName(onNext.split("=")[1])
        }
    }

    private fun updateCityName(cityName: String) {
        if (cityName.isNotBlank()){
            this.cityName = cityName
        }else{
            fetchCityName()
        }
    }

    private fun fetchCityName() {
        if(SessionInfo.isDebugEnabled()){
            dataWorker.loadEntries { flights ->

                if (flights.isNotEmpty()) cityName = flights[0].getBillingAddress()?.getCityName() ?: ""

            }
        }
    }

    private fun loadRecentTrips() {
        setLoading(true)
        DynamicHomeRepository.instance.loadDynamicHome { data ->
            HomePageDataMerger.loadHomePageData(context, data) { nextResponse ->
                handleBannerData(nextResponse)
            }
        }
    }

    private fun handleBannerData(e: HomePageData?) {
        // Loading ends even when no data arrived, so the screen never stays on the loading image.
        setLoading(false)
        e?.let {
            bindDynamicData(it)
        }
    }

    private fun bindDynamicData(e: HomePageData) {
        // Promo banners are bound only when the carousel content is not visible; INVISIBLE and
        // GONE both count as hidden.
        if (isRecentSearchHidden()) {
            homePageInterface.promoBannerContainer.visibility = View.VISIBLE

            // Set promo banners data if it is there
            setPromoBanners(e.getContent()?.getPromoContent())
        }

        // A missing or unparseable flag counts as false, keeping ad hoc content hidden.
        var enableAdhocContent = RemoteConfig.getString("enableAdhocContent").toBooleanOrDefault(false);

        if(enableAdhocContent){
            homePageInterface.adhocContentViewPager.visibility = View.VISIBLE

            setCustomCards(e.getContent()?.getAdhocContent())
        }

        CustomCardCache.loadResumeBooking { carts ->
            showResumeBooking(carts)
        }

        // Set discover cards data if it is there
        showProfileCards(e.getContent()?.getDiscoverContent())

        setRecentCards(e.getContent()?.customCard)
    }

    private fun showResumeBooking(list: List<Cart>){
        // With no carts, the footer keeps whatever visibility it already had.
        if (list.isNotEmpty()) {
            homePageInterface.resumeBookingCardsContainer.visibility = View.VISIBLE

            homePageInterface.resumeBookingTitle.text = RemoteConfig.getText("tx_resume_booking_section_title")

            homePageInterface.resumeBookingCardsPager.setCarts(list)
        }
    }

    private fun setCustomCards(cardsList: List<CustomCard2>?) {
        if (!cardsList.isNullOrEmpty()) {
            val viewPager = homePageInterface.adhocContentViewPager
            viewPager.adapter = AdhocContentAdapter(cardsList, object : AutoScrollCallback {
                override fun onPause() {
                    PagerAutoScroll.pause(viewPager)
                }

                override fun onResume() {
                    PagerAutoScroll.resume(viewPager)
                }
            })
            // Auto-scroll is only set up when there is more than one card to move between.
            if (cardsList.size > 1) {
                PagerAutoScroll.attach(viewPager)
                // The config value is in seconds and must parse as a whole number, or toLong
                // throws; "5" gives 5 * 1000 = 5000 ms.
                val refreshInterval = RemoteConfig.getString("dhpCustomCardAutoScrollRefreshInterval").toLong() * 1000L
                PagerAutoScroll.startAutoScroll(viewPager,refreshInterval)
            }
        }
    }

    open fun showProfileCards(cardsList: List<CustomCard2>?) {
        if (!cardsList.isNullOrEmpty()) {
            loadUserProfiles { profile ->

                // Put the join card first when there is no profile
                val list: List<CustomCard2> = if (profile == null) {
                    // A mutable copy is made so the join card can go at index 0 without changing
                    // the caller's list.
                    cardsList.toMutableList().apply {
                        add(0, createLoginCard())
                    }
                } else {
                    cardsList
                }

                val rv: RecyclerView = homePageInterface.discoverContentLayout

                val adapter = HomeCardsAdapter(list, profile)
                rv.adapter = adapter

                // This method can run on every resume; adding the decoration only once keeps the
                // spacing from stacking.
                if (rv.getItemDecorationCount() == 0) {
                    val spacing = rv.resources.getDimensionPixelSize(DimenIds.cardSpacing)
                    rv.addItemDecoration(EdgeSpacingDecoration(spacing))
                }

            }
        }
    }

    private fun createLoginCard(): CustomCard2 {
        return CustomCard2(
            Action(DeepLinkTarget.Join.getKey(), null, null),
            Content(
                RemoteConfig.getText("tx_home_not_logged_in_card_title"),
                RemoteConfig.getText("tx_home_not_logged_in_card_description"),
                "",
                "img_discover_card_join",
                RemoteConfig.getText("tx_home_not_logged_in_card_cta_label")
            ),true,1)
    }

    open fun setRecentCards(cardsList: List<CustomCard2>?) {
        if (!cardsList.isNullOrEmpty()) {
            homePageInterface.customCardsLayout.setCustomCards(cardsList)
            homePageInterface.lowerSectionBg.visibility = View.VISIBLE
        }
    }

    private fun setPromoBanners(banners: List<CustomCard2>?) {
        if (banners.isNullOrEmpty()) return

        val viewPager = homePageInterface.promoBannerPager
        viewPager.adapter = PromoBannerAdapter(banners)

        if (banners.size > 1) {
            // Posting defers indicator setup until after the adapter change is processed and the
            // pager can be laid out.
            viewPager.post { onPromoPagerPosted(viewPager) }
        }
    }

    private fun scheduleAutoScroll(handler: Handler, runnable: Runnable) {
        // Same seconds-to-milliseconds rule as the custom card interval; "3" gives a 3000 ms
        // delay.
        val refreshInterval = RemoteConfig.getString("dhpRecentSearchAutoScrollRefreshInterval").toLong() * 1000L
        // Cancelling first keeps at most one pending task, so each new scroll event restarts the
        // full delay rather than stacking runs.
        autoScrollTimer?.cancel()
        autoScrollTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the runnable is handed back
                    // through the handler, which runs it on that handler's looper thread.
                    handler.post(runnable)
                }
            }, refreshInterval)
        }
    }

    private fun onPromoPagerPosted(viewPager: ViewPager2) {
        // The adapter is checked again because it may have been cleared between post and run.
        if (viewPager.adapter != null) viewPager.onNextLayout { setupIndicator() }
        else Logger2.info("Promo banner indicator not shown: adapter is null after post")
    }

    private fun setupIndicator() {
        val indicator = homePageInterface.promoBannerIndicator
        indicator.visibility = View.VISIBLE
        indicator.setViewPager2(homePageInterface.promoBannerPager)
    }

    private fun View.onNextLayout(action: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this a one-shot action on the next layout
                // pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Place the indicator below the tab: tab bottom + small offset
                val tab = this@onNextLayout.findViewById<TextView>(ViewIds.tabTitle)
                tab?.let {
                    val indicator = homePageInterface.promoBannerIndicator
                    val params = indicator.layoutParams as ConstraintLayout.LayoutParams
                    // Indicator top = tab bottom + indicatorMargin, e.g. a tab ending at 120 px
                    // with an 8 px margin puts the indicator at 128 px.
                    params.topMargin = (it.bottom + this@onNextLayout.context.resources.getDimensionPixelSize(DimenIds.indicatorMargin))
                    indicator.layoutParams = params
                }
                action.invoke()
            }
        })
    }

    open fun bindDynamicViews(dynamicViewList: List<CardEntry>) {
        if (dynamicViewList.isNotEmpty()) {

            // Clear the header layout
            homePageInterface.layoutForInjection.removeAllViews()

            // Iterate through the list and bind data based on the type
            for (cardEntry in dynamicViewList) {
                when (cardEntry.type) {
                    carouselType -> {
                        if (cardEntry.isValid && cardEntry.isValid) {
                            // Hide the banner and show the content layout
                            homePageInterface.promoBannerContainer.visibility = View.GONE
                            homePageInterface.upcomingTripsContainer.visibility = View.VISIBLE
                            // Bind the card trip data
                            showTripList(extractTrips(cardEntry));
                        } else {
                            // Hide the content layout
                            homePageInterface.upcomingTripsContainer.visibility = View.GONE
                        }
                    }
                    listType -> {
                        if (cardEntry.isValid) {
                            handleSearchResult(cardEntry);
                        }
                        // Bind the recent search
                        bindRecentSearches()
                    }
                }
            }
        }
    }

    /**
     * Entries that are not loaded, or whose data cannot be read, give an empty list, which
     * showTripList ignores.
     */
    open fun extractTrips(cardEntry: CardEntry): List<Any> {
        val trips: MutableList<Any> = ArrayList<Any>()
        if(cardEntry.isValid) {
            try {
                // Non-List data throws a ClassCastException, which is caught below and leaves the
                // result empty. Element types are not checked by this generic cast.
                val tripList = cardEntry.items as List<TripObject>
                for (trip in tripList) {
                    trips.add(trip)
                }
            } catch (e: Exception) {
                Logger2.error(e.toString())
            }
        }
        return trips
    }

    private fun showTripList(list: List<Any>) {
        if (list.isNotEmpty()) {
            val castedList = list.map { it as TripObject }
            homePageInterface.upcomingTripsPager.setTrips(castedList, WeakReference(fragment))
        }
    }

    private fun setLoading(isLoading: Boolean) {
        homePageInterface.pageContainer.visibility = if(isLoading) View.GONE else View.VISIBLE
        homePageInterface.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
        ImageUtils.loadResourceImage(homePageInterface.loadingView, DrawableIds.loadingImage)
    }

    private fun isRecentSearchHidden(): Boolean {
        return !(homePageInterface.upcomingTripsContainer.visibility == View.VISIBLE)
    }

    open fun handleSearchResult(cardEntry: CardEntry) {
        // A loaded list entry must carry data; null throws here.
        val data: Any = cardEntry.items!!
        val dataType = getDataType(data)
        if(dataType.isNotEmpty()){
            if(dataType == searchDataKey){
                val list = data as ArrayList<*>
                if(listType.isNotEmpty()){
                    if(list.isNotEmpty()){
                        // For search data, element 0 holds the searches and element 1 the low-fare
                        // filters, so the list needs at least two elements.
                        searchData = list[0] as ArrayList<SearchData>
                        searchFilters = list[1] as ArrayList<LinkedHashMap<String, LowFareDay>>?
                    }
                }
            }
            else if(dataType == customCardKey){
                // Reached only when the first element is a CustomCard2; the element types of the
                // rest are not checked.
                promoCards = data as List<CustomCard2>?
            }
        }
    }

    open fun bindRecentSearches() {
        if (searchData != null) {
            val text = RemoteConfig.getText("tx_merci_recent_srch")
            val contentDesc = "recentSearchCardHeader"
            val headerLayout = createSectionHeader(text, contentDesc)

            val recyclerView = createRecyclerView(headerLayout)
            homePageInterface.layoutForInjection.addView(headerLayout)

            // Create a snap helper instance
            val snapHelper = LinearSnapHelper()

            // Attach the snap helper to the RecyclerView
            snapHelper.attachToRecyclerView(recyclerView)

            attachScrollListener(recyclerView)
        }
    }

    private fun attachScrollListener(recyclerView: RecyclerView) {

        // Recent searches get a listener with no runnable and auto-scroll off, so no timer is ever
        // scheduled from it.
        addScrollListener(recyclerView, null, false)
    }

    private fun addScrollListener(recyclerView: RecyclerView, runnable: Runnable?, isAutoScroll: Boolean) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scheduled when auto-scroll is on and a runnable is given; every scroll
                // event reschedules.
                if(isAutoScroll && runnable != null) {
                    val handler = Handler()
                    scheduleAutoScroll(handler,runnable)
                }
            }
        })
    }

    open fun createRecyclerView(headerLayout: LinearLayout): RecyclerView {
        val recentSearchRef = WeakReference<AppCompatActivity>(activity)
        // Requires searchData to be non-null; bindRecentSearches checks this before calling.
        recentSearchAdapter = RecentSearchAdapter(searchData!!, searchFilters, recentSearchRef)
        recentSearchAdapter!!.showRecentSearchDialog()
        val recyclerView = RecyclerView(context)
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        recyclerView.setAdapter(recentSearchAdapter)
        recyclerView.setLayoutParams(
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        )
        headerLayout.addView(recyclerView)
        return recyclerView
    }

    private fun createSectionHeader(s: String, contentDesc: String): LinearLayout {
        val headerParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        val headerLayout = LinearLayout(context).apply { layoutParams = headerParams }
        headerLayout.orientation = LinearLayout.VERTICAL
        // The heading view is only added for non-empty text; otherwise the header holds just the
        // list.
        if(s.isNotEmpty()){
            val headerText = TextView(context).apply {
                text = s
                contentDescription = contentDesc
            }
            val textParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            headerText.applyViewStyle("dhpSectionHeading", headerText.context)
            headerText.layoutParams = textParams
            headerLayout.addView(headerText)
        }else{
            headerLayout.layoutParams = headerParams
        }

        return headerLayout;
    }

    /**
     * Classification looks only at the first element: a nested ArrayList means search data, a
     * CustomCard2 means custom cards. Empty lists, other types and non-ArrayList data give "".
     */
    fun getDataType(data: Any): String {
        if (data is ArrayList<*>) {
            val arrayList = data as ArrayList<*>
            if (arrayList.size > 0) {
                if (arrayList[0] is ArrayList<*>) {
                    return searchDataKey
                } else if (arrayList[0] is CustomCard2) {
                    return customCardKey
                }
            }
        }
        return ""
    }
}
