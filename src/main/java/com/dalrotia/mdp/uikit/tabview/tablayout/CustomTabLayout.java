package com.dalrotia.mdp.uikit.tabview.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/** The UI kit's tab strip: fixed, full-width tabs that can be locked while a page loads. */
public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }

    /** Lets the tabs take taps or not. */
    public void setTabsEnabled(boolean enabled) {
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setEnabled(enabled);
            tab.setClickable(enabled);
        }
    }
}
