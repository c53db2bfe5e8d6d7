/*
 * Subclass of PageHeader whose one change is to answer titleTextSize with 28.
 */
package com.dalrotia.mdp.uikit.pageheaderlarge;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/** The page header with a large title. */
public class PageHeaderLarge extends PageHeader {
    public PageHeaderLarge(Context context) {
        // A null attribute set lets instances built in code share the two-argument constructor.
        this(context, null);
    }

    public PageHeaderLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float titleTextSize() {
        return 28f;
    }
}
