package com.dalrotia.mdp.uikit.pageheader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page header of the UI kit: a back arrow, a leading icon, the title, a reset icon, a text button,
 * two trailing icons (the second one is the login icon) and the logged-in user's initials.
 */
public class PageHeader extends LinearLayout {
    private final ImageView pageBack;
    private final ImageView pageHeaderIcon;
    private final TextView pageHeaderText;
    private final ImageView resetIcon;
    private final Button pageHeaderButton1;
    private final ImageView pageHeaderIcon2;
    private final ImageView pageHeaderIcon3;
    private final LinearLayout loggedInLayout;
    private final TextView loggedInText;

    public PageHeader(Context context) {
        this(context, null);
    }

    public PageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        pageBack = addIcon(GONE);
        pageBack.setImageResource(app.R.drawable.backIcon);
        pageHeaderIcon = addIcon(VISIBLE);
        pageHeaderText = new TextView(context);
        pageHeaderText.setTextSize(titleTextSize());
        addView(pageHeaderText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        resetIcon = addIcon(GONE);
        pageHeaderButton1 = new Button(context);
        pageHeaderButton1.setVisibility(GONE);
        addView(pageHeaderButton1);
        pageHeaderIcon2 = addIcon(GONE);
        pageHeaderIcon3 = addIcon(GONE);
        pageHeaderIcon3.setImageResource(app.R.drawable.ic_login);
        loggedInLayout = new LinearLayout(context);
        loggedInLayout.setVisibility(GONE);
        loggedInText = new TextView(context);
        loggedInLayout.addView(loggedInText);
        addView(loggedInLayout);
    }

    /** Text size of the title in sp. */
    protected float titleTextSize() {
        return 18f;
    }

    private ImageView addIcon(int visibility) {
        ImageView icon = new ImageView(getContext());
        icon.setVisibility(visibility);
        addView(icon);
        return icon;
    }

    public ImageView getPageBack() {
        return pageBack;
    }

    public ImageView getPageHeaderIcon() {
        return pageHeaderIcon;
    }

    public ImageView getPageHeaderIcon2() {
        return pageHeaderIcon2;
    }

    public ImageView getPageHeaderIcon3() {
        return pageHeaderIcon3;
    }

    public TextView getPageHeaderText() {
        return pageHeaderText;
    }

    public ImageView getResetIcon() {
        return resetIcon;
    }

    public Button getPageHeaderButton1() {
        return pageHeaderButton1;
    }

    public View getLoggedInLayout() {
        return loggedInLayout;
    }

    /** Shows the signed-in member's initials in the header's profile badge. */
    public void setProfile(String initials) {
        loggedInText.setText(initials);
        loggedInLayout.setVisibility(VISIBLE);
    }

    /** Shows or hides the back arrow. */
    public void configureHeader(boolean showBack) {
        pageBack.setVisibility(showBack ? VISIBLE : GONE);
    }

    /** Sets the header up for a page, with or without the back arrow. */
    public void initialize(boolean showBack) {
        configureHeader(showBack);
    }

    /** Light content (white text and icons) on a dark page, or dark content on a light page. */
    public void applyStyle(boolean light) {
        int color = light ? Color.WHITE : Color.BLACK;
        pageHeaderText.setTextColor(color);
        loggedInText.setTextColor(color);
        for (ImageView icon : new ImageView[]{pageBack, pageHeaderIcon, resetIcon, pageHeaderIcon2, pageHeaderIcon3}) {
            icon.setColorFilter(color);
        }
    }

    public void setLightTheme() {
        applyStyle(false);
    }

    public void setDarkTheme() {
        applyStyle(true);
    }

    public void setIconEnabled(boolean enabled) {
        pageHeaderIcon.setEnabled(enabled);
        pageHeaderIcon.setAlpha(enabled ? 1f : 0.4f);
    }

    /** Shows the logged-in user's initials in place of the login icon. */
    public void showLoggedInUser(String initials) {
        loggedInText.setText(initials);
        loggedInLayout.setVisibility(VISIBLE);
        pageHeaderIcon3.setVisibility(GONE);
    }

    public void showLoginIcon() {
        loggedInLayout.setVisibility(GONE);
        pageHeaderIcon3.setVisibility(VISIBLE);
    }

    public void hideLoginIcons() {
        loggedInLayout.setVisibility(GONE);
        pageHeaderIcon3.setVisibility(GONE);
    }

    /** Opens the login page, tagged with the screen it was asked from. */
    public void openLogin(Context context, com.dalrotia.mdp.solraren.SolraRenScreen screen) {
        app.eventbus.EventBus.getInstance().dispatch(new app.events4.NavigationData(screen.name(), "LOGIN",
                new java.lang.ref.WeakReference<>((androidx.appcompat.app.AppCompatActivity) context)));
    }
}
