package app.trips2

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.addtrip.AddTripFragment
import app.deeplink.NameFormatter
import app.events4.NavigationData
import app.session2.SessionInfo
import app.text.isAffirmative
import app.text.isNetworkConnected
import app.toast.ToastUtils
import app.trip.service.TripListRepository
import app.trip2.PastTripFragment
import app.trip2.TripFragment
import app.trip2.UpcomingTripFragment
import interfaces.TripFragmentInterface
import app.view.TextInputListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.homepage.worker.HomeDataWorker
import com.dalrotia.mdp.parser.TripListStore
import com.dalrotia.mdp.uikit.tabview.TabView
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager
import app.eventbus.EventBus
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import preferences.AppPreferences
import resources.DrawableIds
import strings.RemoteConfig
import java.lang.ref.WeakReference

/**
 * Manages the Trip List screen components and navigation flow.
 * This controller handles the header, tabs, profile section, add trip functionality,
 * and content square tracking for the trip management feature.
 */
open class TripListController(
    context: Context,
    fragment: Fragment,
    tripFragmentInterface: TripFragmentInterface
) {
    // Interface to the trip list screen views and presenter
    private val tripFragment = tripFragmentInterface

    // Request code for add trip dialog
    private val requestCode = 104

    // Tag identifying the add trip request
    private val addTripReqTag = "ADD_TRIP_REQ_TAG"

    // Worker that loads the profile data
    private val profileLoader = HomeDataWorker()

    // Weak reference to context to prevent memory leak
    private val contextRef = WeakReference(context)

    // Weak reference to fragment to prevent memory leak
    private val fragmentRef = WeakReference(fragment)

    // Worker that delivers the trip list content from the database
    private lateinit var tripListDBWorker: TextInputListener

    // Flag indicating whether tabs have been created and are ready for use
    private var tabsReady = false

    // Flag indicating whether the loading state is shown on the tab view
    private var pendingTabSelect = false

    // Current page, used for content square tracking and passed to the add trip dialog and profile click
    private var tripPage = SolraRenScreen.UPCOMING_TRIP_PAGE

    /**
     * Refreshes the trip list from the database.
     */
    private fun reloadTripList() {
        tripFragment.presenter.requestRefresh()
        // tripListDBWorker is lateinit, so createDbWorker must run first or this access throws
        // UninitializedPropertyAccessException.
        tripListDBWorker.observeQuery { reloadText ->
            handleTripList(reloadText)
        }
    }

    /**
     * Handles tab selection and content square tracking.
     * Updates the current page identifier and tracks the screen visit.
     * @param index The index of the selected tab (0 for upcoming trips, 1 for past trips)
     */
    private fun onTabSelected(index: Int) {
        // Indices other than 0 and 1 are ignored and leave tripPage unchanged.
        when (index) {
            0 -> {
                tripPage = SolraRenScreen.UPCOMING_TRIP_PAGE
                SolraRenManager.trackScreen(tripPage)
            }
            1 -> {
                tripPage = SolraRenScreen.PAST_TRIP_PAGE
                SolraRenManager.trackScreen(tripPage)
            }
        }
    }

    /**
     * Publishes the profile click event.
     */
    private fun trackProfileClick() {
        val eventBus = EventBus.getInstance()

        // A collected fragment or activity gives a WeakReference to null instead of throwing.
        val profileClickEvent = NavigationData(
            "MYTRIPS",
            "PROFILE_CLICK",
            WeakReference(fragmentRef.get()?.activity as AppCompatActivity?)
        )

        eventBus.dispatch(profileClickEvent)
    }

    /**
     * Preloads the trip retrieval web page in a hidden WebView for faster loading.
     */
    private fun preloadTripUrl() {
        // Returns without preloading when the context has been collected.
        val ctx = contextRef.get() ?: return

        // Check if preloading is enabled in remote configuration
        if (isAffirmative(RemoteConfig.accessor.getConfigValue("enableAppsPreload"))) {

            val webView = WebView(ctx)

            // Build the complete preload URL
            val preloadUrlBuilder = buildPreloadUrl(
                RemoteConfig.accessor.getConfigValue("langRefxGetTripUrl")
            )
            val dwPagePreloadUrl = preloadUrlBuilder.toString()

            // Configure WebView settings for loading the page
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            webView.loadUrl(dwPagePreloadUrl)
            // GONE hides the WebView but does not stop it from loading the page.
            webView.visibility = View.GONE // Keep the WebView hidden

            // Add the invisible WebView to the fragment view
            fragmentRef.get()?.let {
                // This needs the fragment view to exist, since the root view is cast to ViewGroup.
                val rootView = it.view
                (rootView as ViewGroup).addView(webView)
            }
        }
    }

    /**
     * Configures page change listener to track tab selections.
     */
    private fun registerPageChangeListener(pager: TabViewPager) {
        pager.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // This override forwards the selected position to onTabSelected; the other two do
            // nothing.
            override fun onPageSelected(position: Int) { onTabSelected(position) }
        })
    }

    /**
     * Shows the loading state on the tab view once the tabs are ready.
     */
    private fun showLoading() {
        // Loading is shown at most once per setupTabs call: clearing tabsReady here blocks repeats
        // until the tabs are set up again, and pendingTabSelect tells dismissLoading there is
        // something to dismiss.
        if (tabsReady) {
            pendingTabSelect = true
            tabsReady = false
            val tabView = tripFragment.tabViewPager.tabView as TabView
            // Posted so the change runs on the view's UI thread after the current pass, not during
            // the presenter callback.
            tabView.post {
                selectTabView(tabView)
            }
        }
    }

    /**
     * Shows the loading state on the specified tab view.
     */
    private fun selectTabView(tabView: TabView) {
        tabView.showLoading()
    }

    /**
     * Dismisses the loading state on the tab view if it is shown.
     */
    private fun dismissLoading() {
        // Does nothing unless showLoading set the flag, so calls from onResumeTrips or the empty
        // callback are harmless when nothing is shown.
        if(pendingTabSelect) {
            val tabView = tripFragment.tabViewPager.tabView as TabView
            tabView.post {
                deselectTabView(tabView)
            }
            // The flag is cleared now, before the posted dismissal runs, so repeated calls post
            // only one dismissal.
            pendingTabSelect = false
        }
    }

    /**
     * Dismisses the loading state on the specified tab view.
     */
    private fun deselectTabView(tabView: TabView) {
        tabView.dismissLoading()
    }

    /**
     * Displays the add trip dialog and, once a trip is entered, opens its booking
     * details if the device is online.
     */
    private fun displayAddTripDialog() {
        val addTripFragment = AddTripFragment.newInstance(tripPage)

        // Nothing is shown if the fragment has been collected.
        fragmentRef.get()?.let { fragment ->
            addTripFragment.setTargetFragment(fragment, requestCode)
            // The target fragment and request code are set before the dialog is shown, so results
            // go back to the fragment under code 104.
            addTripFragment.show(fragment.parentFragmentManager, addTripReqTag)

            addTripFragment.requestParams = { key, recLoc, lastName ->
                addTripFragment.dismiss()

                contextRef.get()?.let { ctxt ->
                    if (isNetworkConnected(ctxt)) {
                        // The arguments are passed in a different order from the listener's (key,
                        // recLoc, lastName).
                        tripFragment.presenter.openBookingDetails(recLoc, lastName, key)
                    } else {
                        ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, ctxt, RemoteConfig.accessor.getLabel("tx_merciapps_no_internet"), 1, 0, 0, 0, 56, null)
                    }
                }
            }
        }
    }

    /**
     * Helper method to build the preload URL with all necessary parameters.
     */
    private fun buildPreloadUrl(baseUrl: String): Uri.Builder {
        // The query parameters are appended after any already in the base URL and are
        // percent-encoded. For a base with no query, the result ends in
        // ?embedded=true&LANGUAGE=<userAgent>&TRIP_FLOW_TYPE=RETRIEVE&CHANNEL=MOBILEAPP&WDS_MOBILEAPP_EMBEDDED=TRUE.
        return Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("embedded", "true")
            .appendQueryParameter("LANGUAGE", SessionInfo.userAgent)
            .appendQueryParameter("TRIP_FLOW_TYPE", "RETRIEVE")
            .appendQueryParameter("CHANNEL", "MOBILEAPP")
            .appendQueryParameter("WDS_MOBILEAPP_EMBEDDED", "TRUE")
    }

    /**
     * Sets up the header's profile section depending on the login configuration.
     */
    private fun setupProfileSection() {
        if (isAffirmative(RemoteConfig.accessor.getConfigValue("enableLogin"))) {
            if (SessionInfo.isDebugEnabled()) {
                profileLoader.loadProfileData { profileData ->
                    val passenger = profileData[0]
                    tripFragment.pageHeader.showLoggedInUser(NameFormatter.formatInitials(passenger))

                    val linearLayout = tripFragment.pageHeader.loggedInLayout
                    linearLayout.setOnClickListener { trackProfileClick() }
                }
            } else {
                tripFragment.pageHeader.showLoginIcon()
                tripFragment.pageHeader.setOnClickListener { openProfileMenu() }
            }
        } else {
            tripFragment.pageHeader.hideLoginIcons()
        }
    }

    /**
     * Handles a click on the page header when no profile is shown.
     */
    private fun openProfileMenu() {
        contextRef.get()?.let { ctxt ->
            tripFragment.pageHeader.openLogin(ctxt, tripPage)
        }
    }

    /**
     * Handles the trip list content delivered from the database: dispatches it to the watch
     * and parses it to update the trip lists.
     * @param content Trip list content, may be null or empty
     */
    private fun handleTripList(content: String?) {
        // Null or empty content ends the update right away without parsing or dispatching to the
        // watch.
        if (content.isNullOrEmpty()) {
            // No trip data found
            tripFragment.presenter.finishUpdate()
            return
        }
        fragmentRef.get()?.let {
            // The raw, unparsed content goes to the watch before parsing starts, and only when
            // this check passes.
            if(it.isAdded) {
                tripFragment.presenter.openWebView(
                    "TRIP_LIST_MODIFIED",
                    "DISPATCH_TO_WATCH",
                    WeakReference(it.activity as AppCompatActivity),
                    bundleOf("UPDATED_TRIP_LIST" to content)
                )
            }
        }

        // Parsing runs off the main thread; the presenter is updated only from the UI callback.
        asyncCoroutinesExecutor(
            heavyFunction = { TripListStore.parseTripList(content) },
            response = { parsedData ->
                if (parsedData != null) {
                    tripFragment.presenter.dispatchTripUpdate(parsedData)
                    tripFragment.presenter.dispatchTripObjects(parsedData)
                    // finishUpdate comes last, after both dispatches have delivered the parsed
                    // data.
                    tripFragment.presenter.finishUpdate()
                }
            }
        )
    }

    /**
     * Handles back navigation to the previous screen.
     */
    private fun navigateBack() {
        // Nothing happens if the fragment or its activity is gone.
        fragmentRef.get()?.let { fragment: Fragment ->
            fragment.activity?.let { host: ComponentActivity  ->
                host.onBackPressed()
            }
        }
    }

    /**
     * Stores the add trip flow source and displays the add trip dialog.
     */
    private fun onAddTripClick() {
        // The edit helper applies by default: memory is updated now and the disk write is
        // asynchronous, so the value is visible before the dialog opens.
        AppPreferences.instance.getPreferences().edit {
            putString("FLOW_SOURCE", "AddTripHeader")
        }
        displayAddTripDialog()
    }

    /**
     * Registers the presenter callbacks for showing and dismissing the loading state
     * and for displaying the add trip dialog.
     */
    open fun bindTripCallbacks() {
        val pageHeader = tripFragment.presenter
        // The success callback shows loading, the empty callback dismisses it, and the complete
        // callback opens the add trip dialog.
        pageHeader.setOnSuccessCallback { showLoading() }
        pageHeader.setOnEmptyCallback { dismissLoading() }
        pageHeader.setOnCompleteCallback {
            displayAddTripDialog()
        }
    }

    /**
     * Initializes tab views with fragments and titles.
     * Sets up the ViewPager and connects it with the tab layout.
     */
    open fun setupTabs() {
        fragmentRef.get()?.let { fragment ->
            (fragment as TripFragment).let { tripFragment ->
                val tabViewPager = tripFragment.tabViewPager
                val fragmentManager = tripFragment.childFragmentManager
                // Fragments and tab titles in the same order
                val fragments = arrayListOf<Fragment>(UpcomingTripFragment(), PastTripFragment())
                val tabTitles = arrayListOf(
                    RemoteConfig.accessor.getLabel("tx_merciapps_upcoming_trips"),
                    RemoteConfig.accessor.getLabel("tx_merciapps_past_trips")
                )

                // The list order fixes the tab indices used by onTabSelected: 0 is upcoming, 1 is
                // past.
                tabViewPager.setupPages(fragmentManager, fragments, tabTitles)

                // Set up page change listener for content square tracking
                registerPageChangeListener(tabViewPager)
            }
        }
        // Set even when the fragment reference is gone, so showLoading may then act on tabs that
        // were never set up.
        tabsReady = true
    }

    /**
     * Creates an instance of [TripListRepository] which will be used to retrieve
     * trip list content from the db, as string.
     */
    open fun createDbWorker() {
        tripListDBWorker = TripListRepository()
    }

    /**
     * Registers the presenter and reloads the trip list.
     */
    open fun refreshTrips() {
        // The presenter is registered before the reload so it can receive the refresh it requests.
        tripFragment.presenter.register()
        reloadTripList()
    }

    /**
     * Unregisters the presenter and dismisses the loading state.
     */
    open fun onResumeTrips() {
        // The presenter stops receiving events before any loading state is dismissed.
        tripFragment.presenter.unregister()
        dismissLoading()
    }

    /**
     * Initializes the screen: database worker, presenter callbacks, header, tabs,
     * loading dialog, screen tracking and page preload.
     */
    open fun initialize(showReturnButton: Boolean) {
        // The worker must exist before anything can call reloadTripList.
        createDbWorker()
        bindTripCallbacks()
        setupHeader(showReturnButton)
        // setupTabs casts the fragment to TripFragment and fails for any other fragment type.
        setupTabs()
        // requireActivity throws if the fragment is not attached to an activity.
        val fm = fragmentRef.get()?.requireActivity()
        fm?.let {
            val loadingDialog = LoadingDialog(it)
            tripFragment.setCallback(loadingDialog)
        }
        // Track the trip page screen for content square analytics
        SolraRenManager.trackScreen(SolraRenScreen.UPCOMING_TRIP_PAGE)
        preloadTripUrl()
    }

    /**
     * Sets up the header including profile section, back button, and add trip button.
     * Configures the click listeners of the header icons.
     */
    open fun setupHeader(showReturnButton: Boolean) {
            val header = tripFragment.pageHeader
            header.pageHeaderText.text = RemoteConfig.accessor.getLabel("tx_merciapps_my_trips")
            val iconButton2 = header.pageHeaderIcon2
            iconButton2.visibility = View.VISIBLE
            iconButton2.setImageDrawable(
                ContextCompat.getDrawable(header.context, DrawableIds.addTripIcon)
            )
            iconButton2.setOnClickListener { onAddTripClick() }

            // Handle profile section setup
            setupProfileSection()

            // Configure back button for return navigation
            if (showReturnButton) {
                val iconButton = header.pageHeaderIcon
                iconButton.visibility = View.VISIBLE
                iconButton.setImageDrawable(
                    ContextCompat.getDrawable(iconButton.context, DrawableIds.backIcon)
                )
                iconButton.setOnClickListener { navigateBack() }
            }
    }
}
