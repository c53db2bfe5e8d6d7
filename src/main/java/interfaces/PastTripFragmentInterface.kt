package interfaces

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.trip.PastTripPresenter
import app.trip2.TripListAdapter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView

/**
 * The past-trips tab (PastTripFragment) as its presenter drives it: the list, its adapter, the
 * empty view and the results presenter.
 */
interface PastTripFragmentInterface {
    var pastTripListStateHandler: PastTripPresenter
    var pastTripListView: RecyclerView
    var pastTripEmptyView: EmptyView
    var container: FrameLayout
    var listener: TripListAdapter?

    // The names the presenter reads them under.
    fun getPresenter() = pastTripListStateHandler
    fun getRecyclerView() = pastTripListView
    fun getEmptyView() = pastTripEmptyView
}
