/*
 * Builds the boarding-pass screen: a page header above a tabbed pager. The pager holds either one
 * upcoming page or titled upcoming and past pages. onCreate checks the arguments for pre-supplied
 * flight data, and that choice decides the pager layout in onViewCreated and the data handed to
 * the service on every onStart. When remote config asks for a restart, onViewCreated restarts the
 * activity and builds neither header nor pager. scheduleTabLayout and applyPendingTabScroll form a
 * one-shot pair: the first disables the tabs after a two-tab build, and the second, also run from
 * onStop, re-enables them.
 */
package app.flight.boardingpass

import airline.auth.ActivityRestarter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.HeaderTabsBinding
import app.callbacks.StringCallback
import app.events4.VisibilityState
import app.style.applyViewStyle
import resources.DrawableIds
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import flights.FlightInfo
import java.lang.ref.WeakReference
import services.BoardingPassService
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.eventbus.EventBus
import strings.RemoteConfig

class BoardingPassFragment : Fragment() {

    /**
     * Empty unless onCreate finds the argument list; it is passed to the service on each onStart
     * together with hasIntermediateData.
     */
    private var intermediateData = ArrayList<FlightInfo>()
    lateinit var pageHeader: PageHeader
    /**
     * Set in onCreateView only when an activity is attached, and read only by the restart branch
     * of onViewCreated.
     */
    private lateinit var safeActivity: AppCompatActivity
    /**
     * Non-null only between onCreateView and onDestroyView; viewBinding throws outside that
     * window.
     */
    private var binding: HeaderTabsBinding? = null
    private var displayBack: Boolean = false
    private var mCallbacks: StringCallback? = null
    private var activityHelper: LoadingDialog? = null
    /**
     * Built with the fragment instance and holds it only weakly, so the service does not keep the
     * fragment reachable.
     */
    private var boardingPassService = BoardingPassService(WeakReference(this))
    private var hasIntermediateData: Boolean = false
    /**
     * True after a two-tab pager is built and cleared when scheduleTabLayout consumes it, so tabs
     * are disabled at most once per build.
     */
    private var tabScrollPending: Boolean = false
    /**
     * Set by scheduleTabLayout and cleared by applyPendingTabScroll, so enableTabs runs only after
     * a matching disableTabs.
     */
    private var tabLayoutRequired: Boolean = false

    private val viewBinding: HeaderTabsBinding get() = binding!!

    companion object Factory {
        /**
         * A fragment the system recreates through the no-arg constructor has no callback, so the
         * onString call in onViewCreated is skipped.
         */
        fun create(fragmentCallbacks: StringCallback): BoardingPassFragment {
            val fragment = BoardingPassFragment()
            fragment.mCallbacks = fragmentCallbacks
            return fragment
        }
    }

    private fun setupHeader() {
        pageHeader = viewBinding.headerLayout
        pageHeader.pageHeaderText.text =
            RemoteConfig.getString("tx_merciapps_label_boarding_passes")
        pageHeader.pageHeaderText.applyViewStyle("headerText", pageHeader.getContext()
        )
        pageHeader.configureHeader(true)
        // displayBack is read from the arguments in onCreateView, which runs before onViewCreated
        // calls this method.
        if (displayBack) {
            pageHeader.pageHeaderIcon.visibility = View.VISIBLE
            pageHeader.pageHeaderIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    pageHeader.pageHeaderIcon.context,
                    DrawableIds.backIcon
                )
            )
            // The back icon and its listener are only added when displayBack is true; otherwise
            // the icon's visibility is left as configureHeader set it.
            pageHeader.pageHeaderIcon.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Passes an empty title list and registers no page listener, so only the initial tracking in
     * onViewCreated applies.
     */
    private fun setupSingleTabPager() {
        viewBinding.tabViewPager.setupPages(
            childFragmentManager,
            arrayListOf(UpcomingBoardingPassFragment()),
            arrayListOf(),
        )
    }

    private fun setupTripsPager() {
        viewBinding.tabViewPager.setupPages(
            childFragmentManager,
            arrayListOf(
                UpcomingBoardingPassFragment(),
                PastBoardingPassFragment()
            ),
            arrayListOf(
                RemoteConfig.getString("tx_merci_upcoming_trips"),
                RemoteConfig.getString("tx_merciapps_past_trips")
            )
        )
        // Arms the one-shot disable in scheduleTabLayout for this two-tab build only.
        tabScrollPending = true
        registerPageChangeListener()
    }

    private fun trackTabSelected(position: Int) {
        // Position 0 is the upcoming page and 1 the past page, matching the order in
        // setupTripsPager; any other position tracks nothing.
        when (position) {
            0 -> SolraRenManager.trackScreen(SolraRenScreen.BOARDING_PASS_FUTURE_TRIPS)
            1 -> SolraRenManager.trackScreen(SolraRenScreen.BOARDING_PASS_PAST_TRIPS)
        }
    }

    private fun registerPageChangeListener() {
        viewBinding.tabViewPager.getViewPager()
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    trackTabSelected(position)
                }
            })
    }

    override fun onStart() {
        super.onStart()
        boardingPassService.start()
        // Runs on every start, so the passes reload each time the fragment becomes visible again.
        boardingPassService.loadBoardingPasses(intermediateData, hasIntermediateData)
    }

    override fun onStop() {
        super.onStop()
        boardingPassService.stop()
        // Re-enables tabs that scheduleTabLayout disabled; onStop precedes onDestroyView, so the
        // binding still exists here.
        applyPendingTabScroll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (RemoteConfig.isRestartRequired()) {
            ActivityRestarter.restartActivity(safeActivity)
        } else {
            setupHeader()
            if (hasIntermediateData) {
                setupSingleTabPager()
            } else {
                setupTripsPager()
            }
            activityHelper = LoadingDialog(requireActivity())
            mCallbacks?.onString("BOARDING_PASS_FRAGMENT")
            // The first page is shown without an onPageSelected call, so the upcoming screen is
            // tracked once here.
            SolraRenManager.trackScreen(SolraRenScreen.BOARDING_PASS_FUTURE_TRIPS)
        }
    }

    fun applyPendingTabScroll() {
        if (tabLayoutRequired) {
            val tabView = viewBinding.tabViewPager.getTabView() as TabView
            // Posted to the view's queue so the change runs after any pending layout pass.
            tabView.post {
                tabView.enableTabs()
            }
            tabLayoutRequired = false
        }
    }

    fun scheduleTabLayout() {
        if (tabScrollPending) {
            tabLayoutRequired = true
            tabScrollPending = false
            val tabView = viewBinding.tabViewPager.getTabView() as TabView
            tabView.post {
                tabView.disableTabs()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = this.arguments
        // If the key is present but maps to null, data!! throws.
        if (bundle != null && bundle.containsKey("boardingPassIntermediateData")) {
            val data: ArrayList<FlightInfo>? =
                bundle.getParcelableArrayList<FlightInfo>("boardingPassIntermediateData")
            this.intermediateData = data!!
            this.hasIntermediateData = true
            // Fired only when intermediate data arrives.
            EventBus.getInstance().dispatch(VisibilityState(false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.getActivity()?.let { safeActivity = it as AppCompatActivity }
        val bundle: Bundle? = arguments
        // Defaults to false when there are no arguments or the key is absent.
        displayBack = if (bundle != null) bundle.getBoolean("DISPLAY_BACK") else false
        binding = HeaderTabsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
