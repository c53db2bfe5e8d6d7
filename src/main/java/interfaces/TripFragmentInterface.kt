package interfaces

import android.widget.LinearLayout
import app.trip.TripPresenter
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager

/**
 * The trip page (TripFragment) as TripListController drives it: its header, tab pager, container,
 * the presenter of the trip results and the loading dialog.
 */
interface TripFragmentInterface {
    var tripListStateHandler: TripPresenter
    var callbacks: LoadingDialog?
    var tripPageViewPager: TabViewPager
    var tripPageHeader: PageHeader
    var container: LinearLayout

    // The names the controller reads them under.
    val presenter: TripPresenter get() = tripListStateHandler
    val tabViewPager: TabViewPager get() = tripPageViewPager
    val pageHeader: PageHeader get() = tripPageHeader

    fun setCallback(loadingDialog: LoadingDialog) {
        callbacks = loadingDialog
    }
}
