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
import java.lang.ref.WeakReference
import presenters.UpcomingTripPresenter
import statehandlers.UpcomingTripListStateHandler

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
    override var listener: TripListCallbacks? = null

    override lateinit var upcomingTripEmptyView: EmptyView
    override lateinit var swipeRefreshLayout: SwipeRefreshLayout
    override lateinit var noOfUpcomingTripsText: TextView

    /**
     * Automatically binds our xml resources using the `RefreshListBinding` class
     * instead of `findViewById`
     */
    private var _binding: RefreshListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /** Inflate the layout for this fragment */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        l4()?.let { safeContext = it }
        // A non-null host that is not an AppCompatActivity makes this cast throw
        // ClassCastException. A null host leaves hostActivity null.
        f4()?.let { hostActivity = it as AppCompatActivity }
        _binding = RefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Assign members after view is created */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeFragment = this
        emptyContainer = binding.upcomingTripContainerView
        upcomingTripEmptyView = binding.upcomingTripEmptyView
        upcomingTripListView = binding.upcomingTripList
        swipeRefreshLayout = binding.swipeContainer
        noOfUpcomingTripsText = binding.tvNoOfUpcomingTrips
        // The handler only holds the fragment weakly, so it cannot keep the fragment alive on its
        // own.
        upcomingTripListStateHandler = UpcomingTripListStateHandler(WeakReference(safeFragment))
        // Needs all five views and the state handler assigned above, because this fragment is
        // passed in as the interface that exposes them.
        upcomingTripPresenter = UpcomingTripPresenter(safeContext, this, this)
        upcomingTripPresenter?.start()
    }

    override fun M5() {
        super.M5()
        upcomingTripPresenter?.onPause()
    }

    /** Reload the upcoming trips and show the refresh animation */
    override fun L5() {
        super.L5()
        // The indicator is turned on before the reload and the listener call.
        swipeRefreshLayout.isRefreshing = true
        upcomingTripPresenter?.onResume()
        listener?.onRefresh()
        // Task to display animation for 1 second
        Handler().postDelayed({
            swipeRefreshLayout.isRefreshing = false
        }, 1000)
    }

}
