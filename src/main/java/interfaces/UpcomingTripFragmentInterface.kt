package interfaces

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.trip.UpcomingTripPresenter
import app.trip2.TripListAdapter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView

/**
 * The upcoming-trips tab (UpcomingTripFragment) as its presenter drives it: the list, its adapter,
 * the empty view, the trip count title, the pull-to-refresh layout and the results presenter.
 */
interface UpcomingTripFragmentInterface {
    var upcomingTripListStateHandler: UpcomingTripPresenter
    var emptyContainer: LinearLayout
    var upcomingTripListView: RecyclerView
    var listener: TripListAdapter?
    var upcomingTripEmptyView: EmptyView
    var swipeRefreshLayout: SwipeRefreshLayout
    var noOfUpcomingTripsText: TextView

    // The names the presenter reads them under.
    fun getPresenter() = upcomingTripListStateHandler
    fun getRecyclerView() = upcomingTripListView
    fun getEmptyView() = upcomingTripEmptyView
    fun getTitleView() = noOfUpcomingTripsText
    fun getRefreshLayout() = swipeRefreshLayout
}
