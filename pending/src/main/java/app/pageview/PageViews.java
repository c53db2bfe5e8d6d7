package app.pageview;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrotia.mdp.uikit.PagerWithIndicatorView;
import com.dalrotia.mdp.uikit.pageheader.CustomPageHeader;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import home.profile.HomePageProfilePresenter;

/**
 * Accessors for one page's containers, header, footer, pagers and text views. getCardPager,
 * getOfferPager and getBannerPager share a return type, as do getPager and getTabPager. Pick by
 * method, not type. getFooterState returns a presenter, not a view.
 */
public interface PageViews {
    LinearLayout getContentLayout();

    ViewPager2 getPager();

    NestedScrollView getScrollView();

    RecyclerView getRecyclerView();

    HomePageProfilePresenter getFooterState();

    ConstraintLayout getRootLayout();

    LinearLayout getHeaderLayout();

    CustomPageHeader getPageHeader();

    ImageView getHeaderImage();

    LinearLayout getFooterLayout();

    ImageView getLogoImage();

    TextView getTitleText();

    TextView getSubtitleText();

    PagerWithIndicatorView getCardPager();

    PagerWithIndicatorView getOfferPager();

    PagerWithIndicatorView getBannerPager();

    DotsIndicator getDotsIndicator();

    ViewPager2 getTabPager();
}
