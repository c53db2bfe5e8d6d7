/*
 * Extends PageHeader with a logo placed before all of its children.
 */
package com.dalrotia.mdp.uikit.pageheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A page header that starts with the airline logo. */
public class CustomPageHeader extends PageHeader {
    private final ImageView logo;

    public CustomPageHeader(Context context) {
        this(context, null);
    }

    public CustomPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        logo = new ImageView(context);
        // Index 0 puts the logo ahead of the back arrow that PageHeader's constructor has already
        // added.
        addView(logo, 0);
    }

    public ImageView getLogo() {
        return logo;
    }

    /**
     * This is the laid-out height, so it reads 0 until the header has been laid out.
     */
    public int getLogoHeight() {
        return logo.getHeight();
    }
}
