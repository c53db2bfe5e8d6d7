package com.dalrotia.mdp.uikit.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;

/** A tab strip with a loading bar under it; the tabs are locked while the bar shows. */
public class TabView extends LinearLayout {
    private final CustomTabLayout tabLayout;
    private final ProgressBar loadingBar;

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

    public void enableTabs() {
        tabLayout.setTabsEnabled(true);
    }

    public void disableTabs() {
        tabLayout.setTabsEnabled(false);
    }
}
