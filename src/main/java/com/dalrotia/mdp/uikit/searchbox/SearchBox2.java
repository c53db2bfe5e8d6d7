package com.dalrotia.mdp.uikit.searchbox;

import android.content.Context;
import android.util.AttributeSet;

/** The search field of the refined search flow; it starts hidden and is shown instead of SearchBox. */
public class SearchBox2 extends SearchBox {
    public SearchBox2(Context context) {
        this(context, null);
    }

    public SearchBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
