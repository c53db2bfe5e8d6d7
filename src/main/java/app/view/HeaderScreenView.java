/*
 * Declares the parts of a tabbed screen with a page header: getter and setter pairs for the
 * TabViewPager, PageHeader and TripPresenter, and setters only for a LoadingDialog callback and a
 * LinearLayout container.
 */
package app.view;

import android.widget.LinearLayout;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import app.trip.TripPresenter;

public interface HeaderScreenView {
    TabViewPager getTabViewPager();

    void setTabViewPager(TabViewPager tabViewPager);

    PageHeader getPageHeader();

    void setPageHeader(PageHeader pageHeader);

    void setPresenter(TripPresenter tripPresenter);

    TripPresenter getPresenter();

    void setCallback(LoadingDialog loadingDialog);

    void setContainer(LinearLayout linearLayout);
}
