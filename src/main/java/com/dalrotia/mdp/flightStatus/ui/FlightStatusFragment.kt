/*
 * Hosts the flight status screen: a page header plus a two-tab pager (search by route, search by
 * flight number), with screen tracking on each tab change. onCreateView inflates the binding and
 * reads the DISPLAY_BACK argument, and onViewCreated then builds the header and pager, creates the
 * AirportEventController and wires its two callbacks to showLoading and dismissLoading. The
 * controller is registered in onResume and unregistered and reset in onPause. viewPagerReady and
 * pendingTabRefresh make sure the tab loading indicator is shown once per pager setup and
 * dismissed only after it was shown.
 */
package com.dalrotia.mdp.flightStatus.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.PageHeaderTabsBinding
import app.callbacks.StringCallback
import app.flight.AirportEventController
import resources.DrawableIds
import app.text.getDrawable
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import strings.RemoteConfig

class FlightStatusFragment : Fragment() {
    private var listener: StringCallback? = null
    private var displayBackButton: Boolean = false
    private var _binding: PageHeaderTabsBinding? = null
    private lateinit var flightStatusService: AirportEventController

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    private val binding get() = _binding!!

    private lateinit var flightStatusPageHeader: PageHeader
    /**
     * Set by initializeViewPager and cleared by the first showLoading, so later showLoading calls
     * do nothing until the pager is set up again.
     */
    private var viewPagerReady = false
    /**
     * True only between a showLoading that posted the indicator and the dismissLoading that
     * removes it.
     */
    private var pendingTabRefresh = false
    /**
     * Assigned in both onCreateView and onViewCreated; reading it before a context was ever
     * attached throws, since it is lateinit.
     */
    private lateinit var safeContext: Context

    /**
     * Positions follow the fragment order in initializeViewPager (0 route, 1 flight number); any
     * other position is not tracked.
     */
    private fun onTabSelected(position: Int) {
        when (position) {
            0 -> SolraRenManager.trackScreen(SolraRenScreen.FLIGHT_STATUS_BY_ROUTE)
            1 -> SolraRenManager.trackScreen(SolraRenScreen.FLIGHT_STATUS_BY_FLIGHT_NUMBER)
        }
    }

    private fun addPageChangeListener() {
        binding.tabPager.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                onTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun setupViewPager() {

        // Retrieve the View based on the binding
        flightStatusPageHeader = binding.pageHeader

        // Set the page header title
        flightStatusPageHeader.pageHeaderText.text = RemoteConfig.getTranslation("tx_merci_text_flight_status")

        // Set the pageHeaderIcon
        val updatePageHeaderIcon = {
            if (displayBackButton) {
                flightStatusPageHeader.pageHeaderIcon.visibility = View.VISIBLE
                flightStatusPageHeader.pageHeaderIcon.setImageDrawable(
                    getDrawable(
                        safeContext,
                        DrawableIds.backIcon
                    )
                )
                // Does nothing if the fragment is no longer attached, because activity is then
                // null.
                flightStatusPageHeader.pageHeaderIcon.setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }

        // With displayBackButton false the icon is left exactly as the layout defines it.
        updatePageHeaderIcon()

        // Initialize the pageheader
        flightStatusPageHeader.initialize(true)

    }

    private fun initializeViewPager() {
        val tabs =
            arrayListOf(RemoteConfig.getTranslation("txt_flight_status_route"), RemoteConfig.getTranslation("txt_flight_status_flight_number"))
        // The fragments list and the tabs list must keep the same order, and onTabSelected relies
        // on that order too.
        binding.tabPager
            .setupPages(childFragmentManager, arrayListOf(FlightStatusRouteFragment(), FlightNumberFragment()), tabs)
        addPageChangeListener()
        viewPagerReady = true
    }

    override fun onPause() {
        super.onPause()
        // The controller is unregistered before reset, so a reset cannot trigger callbacks into a
        // paused screen.
        flightStatusService.unregister()
        flightStatusService.reset()
    }

    override fun onResume() {
        super.onResume()
        // flightStatusService is created in onViewCreated, which runs before onResume, so the
        // lateinit is set by this point.
        flightStatusService.register()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            safeContext = it
        }
        setupViewPager()
        initializeViewPager()
        // Created after the pager is ready, so its callbacks can reach binding.tabPager.
        flightStatusService = AirportEventController()
        flightStatusService.setSuccessCallback { showLoading() }
        flightStatusService.setFailureCallback { dismissLoading() }
        listener?.onString("FLIGHT_STATUS_FRAGMENT")
        // The first tab is tracked here directly, since it is shown without any page change.
        SolraRenManager.trackScreen(SolraRenScreen.FLIGHT_STATUS_BY_ROUTE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        context?.let {
            safeContext = it
        }
        // A missing arguments bundle or key counts as false; the value is only used later, in
        // setupViewPager.
        displayBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false
        _binding = PageHeaderTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    private fun showLoading() {
        if (viewPagerReady) {
            pendingTabRefresh = true
            viewPagerReady = false
            // The indicator is posted to the tab view's queue rather than shown at once, so it
            // runs on that view's thread after pending layout work.
            val tabView = binding.tabPager.tabView as TabView
            tabView.post { tabView.showLoading() }
        }
    }

    private fun dismissLoading() {
        if (pendingTabRefresh) {
            val tabView = binding.tabPager.tabView as TabView
            tabView.post { tabView.dismissLoading() }
            pendingTabRefresh = false
        }
    }

    companion object {
        /**
         * Only the listener is set; no arguments are attached, so DISPLAY_BACK reads as false
         * unless the caller adds arguments.
         */
        fun newInstance(listener: StringCallback?): FlightStatusFragment {
            val fragment = FlightStatusFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
