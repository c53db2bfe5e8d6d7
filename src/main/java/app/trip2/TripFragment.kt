package app.trip2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.callbacks.StringCallback
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager
import app.binding.TabViewPagerBinding
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import interfaces.TripFragmentInterface
import java.lang.ref.WeakReference
import app.trips2.TripListController
import app.trip.TripPresenter as TripListStateHandler
import app.style.applyViewStyle

/**
 * Fragment showing the trip page header
 * and its tab view pager
 */
class TripFragment : Fragment(), TripFragmentInterface {

    companion object {
        /**
         * The callback is kept only on this instance and not in the arguments bundle, so a
         * fragment re-created from saved state has a null listener.
         */
        fun newInstance(callback: StringCallback?): TripFragment {
            val tripFragment = TripFragment()
            tripFragment.listener = callback
            return tripFragment
        }
    }

    private lateinit var safeContext: Context

    override lateinit var tripListStateHandler: TripListStateHandler

    override var callbacks: LoadingDialog? = null
    private var listener: StringCallback? = null
    private var tripListController: TripListController? = null

    override lateinit var tripPageViewPager: TabViewPager
    override lateinit var tripPageHeader: PageHeader
    override lateinit var container: LinearLayout
    private lateinit var safeFragment: Fragment
    private var displayBackButton: Boolean = false

    private var _binding: TabViewPagerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    // Tag reported to the listener once the view is created
    private val tag = "TRIP_FRAGMENT"

    /** Inflate the layout for this fragment */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If context is null, safeContext stays unassigned and creating the controller throws
        // UninitializedPropertyAccessException.
        context?.let { safeContext = it }
        val args = arguments
        // Both a missing arguments bundle and a missing "DISPLAY_BACK" key give false.
        displayBackButton = args?.getBoolean("DISPLAY_BACK") ?: false
        _binding = TabViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Assign members after view is created */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeFragment = this
        //assign each member to the binding value
        tripPageHeader = binding.pageHeader
        tripPageViewPager = binding.tabPager
        container = binding.contentLayout
        val weakRef = WeakReference(safeFragment)
        tripListStateHandler = TripListStateHandler(weakRef)
        // Must run after tripPageHeader is assigned from the binding, or the lateinit read throws.
        setupHeader()

        // Needs every view field and the state handler assigned first, because this fragment is
        // passed in as the interface that exposes them. The back-button flag read in onCreateView
        // is handed on here.
        tripListController = TripListController(safeContext, this, this)
        tripListController?.initialize(displayBackButton)

        // Report this fragment's tag to the listener
        listener?.onString(tag)

    }

    override fun onResume() {
        super.onResume()
        tripListController?.refreshTrips()
    }

    override fun onPause() {
        super.onPause()
        tripListController?.onResumeTrips()
    }

    private fun setupHeader() {
        // Apply the header text style, then update the page header
        tripPageHeader.pageHeaderText.applyViewStyle("headerText", context)
        tripPageHeader.applyStyle(true)
    }

}
