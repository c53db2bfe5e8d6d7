/*
 * Builds a vertical, horizontally centred column of plain views in code and hands each one out
 * through a getter, so callers fill in the icon, texts and button actions themselves. The login
 * block holds the "or" text and the login button, and it starts hidden.
 */
package com.dalrotia.mdp.uiKitCommon.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The empty state of a list: an icon, a heading, a text, an action button and an "or log in" block. */
public class EmptyView extends LinearLayout {
    /**
     * Every view is created once in the constructor and held in a final field, so each getter
     * always returns the same instance.
     */
    private final ImageView emptyIcon;
    private final TextView emptyHeadingText;
    private final TextView emptyContentText;
    private final Button emptyViewButton;
    private final LinearLayout emptyViewLoginLayout;
    private final TextView emptyViewOrText;
    private final Button emptyViewLoginButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        emptyIcon = new ImageView(context);
        emptyHeadingText = new TextView(context);
        emptyContentText = new TextView(context);
        emptyViewButton = new Button(context);
        emptyViewLoginLayout = new LinearLayout(context);
        // The column is vertical so that the "or" text sits above the login button.
        emptyViewLoginLayout.setOrientation(VERTICAL);
        emptyViewOrText = new TextView(context);
        emptyViewLoginButton = new Button(context);
        emptyViewLoginLayout.addView(emptyViewOrText);
        emptyViewLoginLayout.addView(emptyViewLoginButton);
        // It is GONE so it takes no space until a caller shows it through
        // getEmptyViewLoginLayout().
        emptyViewLoginLayout.setVisibility(GONE);
        // The order of these addView calls sets the order from top to bottom: icon, heading,
        // content, button, login block.
        addView(emptyIcon);
        addView(emptyHeadingText);
        addView(emptyContentText);
        addView(emptyViewButton);
        addView(emptyViewLoginLayout);
    }

    public ImageView getEmptyIcon() {
        return emptyIcon;
    }

    public TextView getEmptyHeadingText() {
        return emptyHeadingText;
    }

    public TextView getEmptyContentText() {
        return emptyContentText;
    }

    public Button getEmptyViewButton() {
        return emptyViewButton;
    }

    public LinearLayout getEmptyViewLoginLayout() {
        return emptyViewLoginLayout;
    }

    public TextView getEmptyViewOrText() {
        return emptyViewOrText;
    }

    public Button getEmptyViewLoginButton() {
        return emptyViewLoginButton;
    }
}
