/*
 * Shows the upcoming-trips tab. It inflates a refreshable list layout, hands its views to the
 * interface properties, then builds a state handler and a presenter that work through this
 * fragment. onCreateView must run first so the context and binding exist. onViewCreated then wires
 * the views, creates the handler with a weak reference and an image prefetcher, and starts the
 * presenter. Pause and resume are forwarded to the presenter, and resume also shows the refresh
 * spinner for one second.
 */
package app.trip2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import app.binding.RefreshListBinding
import interfaces.UpcomingTripFragmentInterface
import app.trip.service.DestinationImagePrefetcher
import java.lang.ref.WeakReference
import app.trips2.UpcomingTripPresenter
import app.trip.UpcomingTripPresenter as UpcomingTripListStateHandler

/**
 * Fragment for the tab with a list of upcoming trips
 */
class UpcomingTripFragment : Fragment(), UpcomingTripFragmentInterface {

    override lateinit var upcomingTripListStateHandler: UpcomingTripListStateHandler
    private lateinit var safeContext: Context
    private var hostActivity: AppCompatActivity? = null
    private var upcomingTripPresenter: UpcomingTripPresenter? = null
    private lateinit var safeFragment: Fragment
    override lateinit var emptyContainer: LinearLayout
    override lateinit var upcomingTripListView: RecyclerView
    override var listener: TripListAdapter? = null

    override lateinit var upcomingTripEmptyView: EmptyView
    override lateinit var swipeRefreshLayout: SwipeRefreshLayout
    override lateinit var noOfUpcomingTripsText: TextView

    /**
     * Automatically binds our xml resources using the `RefreshListBinding` class
     * instead of `findViewById`
     */
    private var _binding: RefreshListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView clears the
     * backing field.
     */
    private val binding get() = _binding!!

    /** Inflate the layout for this fragment */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If context is null, safeContext stays unassigned and building the presenter throws
        // UninitializedPropertyAccessException.
        context?.let { safeContext = it }
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        activity?.let { hostActivity = it as AppCompatActivity }
        _binding = RefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Assign members after view is created */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeFragment = this
        emptyContainer = binding.emptyContainer
        upcomingTripEmptyView = binding.emptyView
        upcomingTripListView = binding.recyclerView
        swipeRefreshLayout = binding.refreshLayout
        noOfUpcomingTripsText = binding.titleText
        // The weak reference lets the handler reach the fragment without holding it alive.
        upcomingTripListStateHandler = UpcomingTripListStateHandler(WeakReference(safeFragment), DestinationImagePrefetcher())
        // This fragment fills both interface parameters, so every view property above must be
        // assigned before this line.
        upcomingTripPresenter = UpcomingTripPresenter(safeContext, this, this)
        upcomingTripPresenter?.start()
    }

    override fun onPause() {
        super.onPause()
        upcomingTripPresenter?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Reload the upcoming trips and show the refresh animation */
    override fun onResume() {
        super.onResume()
        // The spinner is switched on before the reload starts.
        swipeRefreshLayout.isRefreshing = true
        upcomingTripPresenter?.onResume()
        listener?.notifyDataSetChanged()
        // Task to display animation for 1 second
        Handler().postDelayed({
            // The spinner is cleared after a fixed 1000 ms, whether or not the reload has
            // finished.
            swipeRefreshLayout.isRefreshing = false
        }, 1000)
    }

}
