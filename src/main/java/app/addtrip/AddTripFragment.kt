/*
 * Runs the add-trip bottom sheet. It inflates a tab pager layout and hands its title, pager and
 * tab container to AddTripPagerPresenter through the TabScreenView getters and setters. It then
 * waits for a TripRequest posted under "add_trip_result_key" and passes that request's key, recLoc
 * and last name to requestParams. onCreateView must run before onViewCreated, because it captures
 * the context and binding that onViewCreated reads.
 */
package app.addtrip

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.TabPagerBinding2
import app.valvofen.view.TabScreenView
import app.events4.CloseEvent
import app.eventbus.EventBus
import logging.Logger2 as Logger
import app.password.ScreenViewBottomSheet
import app.style.applyViewStyle
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager
import trip.add.AddTripPagerPresenter
import triprequest.TripRequest

class AddTripFragment : ScreenViewBottomSheet(), TabScreenView {
    private var presenter: AddTripPagerPresenter? = null
    lateinit var addTripHeader: TextView
    private lateinit var tabContainer: LinearLayout
    lateinit var addTripViewPager: TabViewPager
    /**
     * Receives the key, recLoc and lastName of each trip request. It is lateinit, so it must be
     * assigned before a result arrives.
     */
    lateinit var requestParams: (String, String, String) -> Unit
    private lateinit var safeContext: Context
    private var binding: TabPagerBinding2? = null
    private val requireBinding get() = binding!!

    private fun bindHeaderText() {
        addTripHeader.applyViewStyle("headerText", context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabContainer = requireBinding.contentLayout
        addTripHeader = requireBinding.titleText
        addTripViewPager = requireBinding.tabPager
        bindHeaderText()

        // The presenter is built after the three views are assigned, so the getters it calls
        // return the inflated views.
        presenter = AddTripPagerPresenter(safeContext, this, this);

        // AddTripInputFragment posts under this same key, using the "trip_request" bundle entry.
        // The listener is bound to the view lifecycle and stops when the view is destroyed.
        fragmentManager?.setFragmentResultListener("add_trip_result_key", viewLifecycleOwner) {
                _, bundle ->
            val tripRequest =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("trip_request", TripRequest::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<TripRequest>("trip_request")
            }

            tripRequest?.let {
                requestParams(it.key, it.recLoc, it.lastName)
            } ?: run {
                Logger.log("Trip request is null")
            }
        }

        presenter?.onShown()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (context?.also { safeContext = it })
        // The layout is inflated without attaching it to the container, because the fragment
        // attaches the returned root itself.
        binding = TabPagerBinding2.inflate(inflater, container, false)
        return requireBinding.root
    }

    // TabScreenView's names for the sheet's views.
    override fun getTitleView() = addTripHeader

    override fun setTitleView(textView: TextView) {
        addTripHeader = textView
    }

    override fun getViewPager() = addTripViewPager

    override fun setViewPager(reactViewPager: TabViewPager) {
        addTripViewPager = reactViewPager
    }

    override fun setTabContainer(linearLayout: LinearLayout) {
        tabContainer = linearLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs when the fragment itself is destroyed, not just its view, so listeners on the
        // shared EventBus hear about it once per sheet.
        EventBus.getInstance().dispatch(CloseEvent())
    }


    companion object {
        /**
         * @param originalScreenView The screenview to put as the original screenview
         *
         * @return A new instance of fragment AddTripFragment.
         */
        fun newInstance(originalScreenView: SolraRenScreen) =
            AddTripFragment().apply {
                // Storing the screen in the arguments bundle lets it survive when the system
                // re-creates the fragment.
                val args = Bundle().also { ScreenViewBottomSheet.ARGS.putScreenView(it, originalScreenView) }
                arguments = args
            }
    }
}
