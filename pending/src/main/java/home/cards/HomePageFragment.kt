package home.cards

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.auth.AuthUtils
import app.binding.PagerScreenBinding
import app.callbacks.StringCallback
import app.card.CustomCardObject
import app.homepage2.DynamicHomePresenter
import app.homepage2.HomePagePresenter
import app.pageview.PageViews
import app.session2.SessionInfo
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocationUtils
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uikit.PagerWithIndicatorView
import com.dalrotia.mdp.uikit.pageheader.CustomPageHeader
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import preferences.AppPreferences
import resources.R
import strings.RemoteConfig
import home.profile.HomePageProfilePresenter
import java.util.Locale

/**
 * The home page view that the presenter drives; string results and completion, subscription and
 * error events all go straight to presenter, and nothing happens when it is null.
 */
class HomePageFragment : Fragment(), Observer<String>, PageViews {
    companion object Factory {
        fun create(fragmentCallbacks: StringCallback, cardActionButtonListener: (CustomCardObject) -> Unit): HomePageFragment {
            return HomePageFragment().apply {
                this.fragmentCallbacks = fragmentCallbacks
                this.cardActionButtonListener = cardActionButtonListener
            }
        }
    }

    override var fragmentCallbacks: StringCallback? = null
    lateinit var cardActionButtonListener: (CustomCardObject) -> Unit
    lateinit var safeContext: Context
    lateinit var safeActivity: AppCompatActivity
    private var presenter: HomePagePresenter? = null
    private var _binding: PagerScreenBinding? = null
    private val binding: PagerScreenBinding
        get() = _binding!!
    private val nearbyPartnerKeyword = "nearbypartner"
    private lateinit var location: Location
    override lateinit var pageHeader: CustomPageHeader
    override lateinit var layoutForInjection: LinearLayout
    override lateinit var adhocContentViewPager: ViewPager2
    override lateinit var promoBannerContainer: ConstraintLayout
    override lateinit var upcomingTripsContainer: LinearLayout
    override lateinit var upcomingTripsPager: PagerWithIndicatorView
    override lateinit var promoBannerPager: ViewPager2
    override lateinit var promoBannerIndicator: DotsIndicator
    override lateinit var resumeBookingCardsContainer: LinearLayout
    override lateinit var resumeBookingTitle: TextView
    override lateinit var resumeBookingCardsPager: PagerWithIndicatorView
    override lateinit var discoverContentLayout: RecyclerView
    override lateinit var customCardsLayout: PagerWithIndicatorView
    override lateinit var lowerSectionText: TextView
    override lateinit var lowerSectionBg: ImageView
    override lateinit var pageContainer: NestedScrollView
    override lateinit var loadingView: ImageView
    override lateinit var homePageStateHandler: HomePageProfilePresenter
    private var whiteStatusBar: Boolean = false

    override fun onComplete() {
        presenter?.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        presenter?.onSubscribe(d)
    }

    // Switches the status bar style only when the scrolled state actually changes.
    private fun setLightStatusBar(window: Window, lightStatusBar: Boolean, windowInsetsController: WindowInsetsControllerCompat?) {
        if (lightStatusBar && !whiteStatusBar) {
            whiteStatusBar = true
            applyLightStatusBar(window, windowInsetsController)
        } else if (!lightStatusBar && whiteStatusBar) {
            whiteStatusBar = false
            clearLightStatusBar(window, windowInsetsController)
        }
    }
    private fun initialize(){
        pageHeader = binding.homeHeader
        pageContainer = binding.parentView
        layoutForInjection = binding.layoutForInjection
        promoBannerContainer = binding.promoBannerContainer
        upcomingTripsContainer = binding.upcomingTripsContainer
        upcomingTripsPager = binding.upcomingTripsPager
        promoBannerPager = binding.promoBannerPager
        promoBannerIndicator = binding.promoBannerPagerIndicator
        resumeBookingCardsContainer = binding.resumeBookingCardsContainer
        resumeBookingTitle = binding.tvResumeBookingTitle
        resumeBookingCardsPager = binding.resumeBookingCardsPager
        discoverContentLayout = binding.rvDiscoverContent
        customCardsLayout = binding.cardsViewPager
        lowerSectionText = binding.tvLowerSectionText
        lowerSectionBg = binding.ivLowerSectionBg
        loadingView = binding.loadingView
        adhocContentViewPager = binding.adhocContentPager
        // Every overridden view property is assigned before onInitialize, so none is still an
        // unset lateinit when the presenter starts.
        homePageStateHandler = HomePageProfilePresenter(this)
        presenter?.onInitialize(arguments)
        fragmentCallbacks?.onString("home_page_fragment")
        ViewCompat.setOnApplyWindowInsetsListener(pageHeader) { v, windowInsets -> applyTopInsets(v, windowInsets) }
        ViewCompat.setOnApplyWindowInsetsListener(adhocContentViewPager) { v, windowInsets -> applyHeaderInsets(v, windowInsets) }
        setupScrollListener()
        AuthUtils.notifyProfileClick(safeActivity)

    }

    private fun setupScrollListener() {
        val window = requireActivity().window
        // The window and controller are fetched once and reused for every scroll event.
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        pageContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onPageScrolled(window, windowInsetsController, scrollY)
        })
    }

    // Once the header has scrolled past its logo, the status bar turns white.
    private fun onPageScrolled(window: Window, windowInsetsController: WindowInsetsControllerCompat, scrollY: Int) {
        // For example, with a header 300px tall and a 120px logo, the bar turns white once scrollY
        // passes 180.
        val showWhiteStatusBar = scrollY > pageHeader.height - pageHeader.logoHeight
        setLightStatusBar(window, showWhiteStatusBar, windowInsetsController)
    }

    private fun scrollToTop(scrollView: NestedScrollView) {
        scrollView.scrollTo(0, 0)
    }

    // Places the view below the page header, taking the system bar inset into account.
    private fun applyHeaderInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The margin is the header height plus the status bar inset plus the spacing; for example,
        // 200 + 60 + 16 puts the view 276px from the top.
        val topInset = safeContext.resources.getDimensionPixelSize(R.dimen.home_header_height) + insets.top + safeContext.resources.getDimensionPixelSize(R.dimen.home_content_spacing)
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        v.layoutParams = params
        // The insets are returned unconsumed, so they are passed on rather than absorbed here.
        return windowInsets
    }

    private fun applyTopInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        // The header itself is offset only by the system bar inset, so it draws just below the
        // status bar.
        params.topMargin = insets.top
        v.layoutParams = params
        return windowInsets
    }

    private fun applyLightStatusBar(window: Window, windowInsetsController: WindowInsetsControllerCompat?) {
        window.statusBarColor = Color.WHITE
        windowInsetsController?.isAppearanceLightStatusBars = true
        pageHeader.setLightTheme()
        // The bottom border is visible only while the bar is in its white state.
        binding.bottomBorder.visibility = View.VISIBLE
    }

    private fun clearLightStatusBar(window: Window, windowInsetsController: WindowInsetsControllerCompat?) {
        window.statusBarColor = Color.TRANSPARENT
        windowInsetsController?.isAppearanceLightStatusBars = false
        pageHeader.setDarkTheme()
        binding.bottomBorder.visibility = View.GONE
    }

    private fun geocodeLocation(location: Location) {
        val dhpBackgroundImageKey = RemoteConfig.AppStringsAccessor.getString("dhpBackgroundImageUrl").lowercase(Locale.getDefault())
        val shouldRequestGeocode = dhpBackgroundImageKey.contains(nearbyPartnerKeyword)
        // Background geocoding runs only when the configured background key does not contain
        // "nearbypartner"; the comparison uses the lowercased key.
        if (!shouldRequestGeocode) {
            GeoCoderIntentService.geocodeForBackground(safeContext, location)
        }
        val dynamicHomeCard = RemoteConfig.AppStringsAccessor.getString("dynamicHomeCard")
        if (dynamicHomeCard.isNotEmpty()) {
            GeoCoderIntentService.geocodeForHomeCards(safeContext, location)
        }
        // This subscribes on every location update, and each result arrives through g and goes on
        // to presenter.onNext.
        GeoCoderIntentService.geocodeResults().observeOn(AndroidSchedulers.mainThread()).subscribe(this)
    }

    override fun onError(e: Throwable) {
        presenter?.onError(e)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        context?.let{
            safeContext = it
        }
        activity?.let {
            safeActivity = it as AppCompatActivity
        }
        val dynamicHomeCard = RemoteConfig.AppStringsAccessor.getString("dynamicHomeCard")
        // The same non-empty "dynamicHomeCard" check also decides in geocodeLocation whether
        // home-card geocoding runs.
        presenter = if(dynamicHomeCard.isNotEmpty()) {
            // Both presenters take safeContext and safeActivity, so the two lets above must have
            // assigned them; if either was null, this line throws on an uninitialized lateinit.
            DynamicHomePresenter(safeContext, this, safeActivity, this)
        } else {
            HomePagePresenter(safeContext, this, safeActivity, this)
        }
        presenter?.clearCachedData()
        SolraRenManager.trackScreen(SolraRenScreen.HOME_PAGE)
        _binding = PagerScreenBinding.inflate(inflater,container,false)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        val parentView = binding.parentView
        // The scroll is posted to run later, so the view is captured here instead of being read
        // through binding, which may be null by then.
        parentView.post {
            scrollToTop(parentView)
        }
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onStop() {
        super.onStop()
        presenter?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Request code 5 is the location permission request.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 5) {
            // An empty result array counts as a denial, just like an explicit refusal.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant sets only ALLOW_ACCESS_LOCATION; it leaves any earlier
                // LOCATION_PERMISSION_DENIED flag as it is.
                AppPreferences.preferences().edit {
                    putBoolean("ALLOW_ACCESS_LOCATION", true)
                }
                requestLocationUpdates()
                Timber.d("Permission Granted")
            } else {
                // The background falls back to the one built for the session language; if there is
                // no presenter, an empty id is passed.
                refreshLocationState()
                AppPreferences.preferences().edit {
                    putBoolean("ALLOW_ACCESS_LOCATION", false)
                }
                AppPreferences.preferences().edit {
                    putBoolean("LOCATION_PERMISSION_DENIED", true)
                }
                Timber.e("Permission Not Granted")
            }
        }
    }

    fun requestLocationUpdates() {
        LocationUtils.locationUpdates(safeContext) {
            // Each update replaces the stored location and geocodes it again.
            location = it.lastLocation
            geocodeLocation(location)
        }
    }

    fun refreshLocationState() {
        val defaultPartnerId = presenter?.buildBackgroundUrlForCountry(SessionInfo.getLanguage()) ?: ""
        presenter?.showBackgroundImage(defaultPartnerId)
    }

    override fun onNext(t: String) {
        presenter?.onNext(t)
    }
}
