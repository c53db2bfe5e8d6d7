package app.pageview

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.StringCallback
import com.dalrotia.mdp.uikit.PagerWithIndicatorView
import com.dalrotia.mdp.uikit.pageheader.CustomPageHeader
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import home.profile.HomePageProfilePresenter

/**
 * The home page's containers, header, pagers and text views, under the names the page's fragment
 * gives them. homePageStateHandler is a presenter, not a view.
 */
interface PageViews {
    var fragmentCallbacks: StringCallback?
    val pageHeader: CustomPageHeader
    val layoutForInjection: LinearLayout
    val adhocContentViewPager: ViewPager2
    val promoBannerContainer: ConstraintLayout
    val upcomingTripsContainer: LinearLayout
    val upcomingTripsPager: PagerWithIndicatorView
    val promoBannerPager: ViewPager2
    val promoBannerIndicator: DotsIndicator
    val resumeBookingCardsContainer: LinearLayout
    val resumeBookingTitle: TextView
    val resumeBookingCardsPager: PagerWithIndicatorView
    val discoverContentLayout: RecyclerView
    val customCardsLayout: PagerWithIndicatorView
    val lowerSectionText: TextView
    val lowerSectionBg: ImageView
    val pageContainer: NestedScrollView
    val loadingView: ImageView
    val homePageStateHandler: HomePageProfilePresenter
}
