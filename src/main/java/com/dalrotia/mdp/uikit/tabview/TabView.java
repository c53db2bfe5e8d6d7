/*
 * Stacks a CustomTabLayout above an indeterminate horizontal ProgressBar that starts gone. setup
 * fills the tabs from TabSelection entries, with each tab carrying its entry as its tag, and
 * forwards the user's picks through the onTabSelected function. showLoading and dismissLoading
 * switch the bar and lock or unlock the tabs together, so a screen should pair them; the tabs stay
 * locked until dismissLoading or enableTabs runs.
 */
package com.dalrotia.mdp.uikit.tabview;

import app.booking.model.TabSelection;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;

/** A tab strip with a loading bar under it; the tabs are locked while the bar shows. */
public class TabView extends LinearLayout {
    private final CustomTabLayout tabLayout;
    private final ProgressBar loadingBar;
    /** Told the tab the user picks; null until a screen sets it. */
    private Function1<? super TabSelection, Unit> onTabSelected;
    /** The listener attached by the latest setup call. */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new CustomTabLayout(context);
        loadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        loadingBar.setIndeterminate(true);
        loadingBar.setVisibility(GONE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(loadingBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public ProgressBar getLoadingBar() {
        return loadingBar;
    }

    public void showLoading() {
        loadingBar.setVisibility(VISIBLE);
        disableTabs();
    }

    public void dismissLoading() {
        loadingBar.setVisibility(GONE);
        enableTabs();
    }

    public Function1<? super TabSelection, Unit> getOnTabSelected() {
        return onTabSelected;
    }

    public void setOnTabSelected(Function1<? super TabSelection, Unit> onTabSelected) {
        this.onTabSelected = onTabSelected;
    }

    /** Shows one tab per entry, titled with its title, and reports picks to onTabSelected. */
    public void setup(List<TabSelection> tabs) {
        // Detaching the previous listener first means repeated setup calls do not stack listeners
        // that would each report one pick.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.removeAllTabs();
        for (TabSelection tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab.getTitle()).setTag(tab));
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pick is dropped when no callback is set or the tag is not a TabSelection;
                // reselecting a tab reports nothing because onTabReselected is empty.
                if (onTabSelected != null && tab.getTag() instanceof TabSelection) {
                    onTabSelected.invoke((TabSelection) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // The listener is attached only after the tabs are added, so the automatic selection of
        // the first added tab is not reported; only later picks reach onTabSelected.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    public void enableTabs() {
        tabLayout.setTabsEnabled(true);
    }

    public void disableTabs() {
        tabLayout.setTabsEnabled(false);
    }
}
