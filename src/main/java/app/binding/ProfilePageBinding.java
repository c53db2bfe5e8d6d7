/*
 * Collects typed references to every view of the profile page layout: app bar, toolbar, scroll and
 * refresh containers, info and miles views, and seven profile tiles. inflate builds the layout
 * from LayoutIds.profile_page and passes its root to bind, which looks up each child by its
 * ViewIds constant, casts it and hands all of them to the private constructor. The constructor
 * maps each lookup to a public field whose name often differs from the id it came from. The first
 * missing child stops binding through missing, which throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.profiletile.ProfileTile;
import com.dalrotia.mdp.viewProfilePage.ui.customviews.ProfileInfoView;
import com.dalrotia.mdp.viewProfilePage.ui.customviews.ProfileMilesView;
import com.google.android.material.appbar.AppBarLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfilePageBinding implements ViewBinding {
    /**
     * Same object as coordinatorLayout; bind passes the cast root view into both constructor
     * slots.
     */
    private final CoordinatorLayout rootLayout;
    public final AppBarLayout mainAppbar;
    /**
     * Holds the ImageView found under profile_avatar_image.
     */
    public final ImageView toolbarNavIcon;
    public final LottieAnimationView profileRefreshAnimation;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentLayout;
    public final ProfileTile personalInformationTile;
    public final ProfileTile changePasswordTile;
    public final ProfileTile milesActivitiesTile;
    public final ProfileInfoView profileInfoView;
    public final ProfileMilesView profileMilesView;
    public final NestedScrollView mainScroll;
    public final PageHeader pageHeader;
    public final ProfileTile redeemMilesTile;
    public final SwipeRefreshLayout swipeRefereshLayout;
    public final TextView profileUpdateText;
    public final ProfileTile preferencesTile;
    public final Space headerSpace;
    /**
     * Holds the TextView found under profile_title_text, so it is a TextView, not a Button.
     */
    public final TextView logoutButton;
    public final Toolbar mainToolbar;
    public final ProfileTile contactDetailsTile;
    public final ProfileTile claimmissingMilesTile;

    /**
     * Parameters follow the lookup order in bind and are named after their ids. Fields are
     * assigned by mapping, not by position, so profile_first_tile becomes changePasswordTile,
     * profile_second_tile becomes claimmissingMilesTile and profile_seventh_tile becomes
     * redeemMilesTile. Any change to a tile's role must update both this mapping and the argument
     * order in bind.
     */
    private ProfilePageBinding(CoordinatorLayout rootLayout, ProfileTile firstTile, ProfileTile secondTile, 
    ProfileTile thirdTile, Space spacer, TextView titleText,
    AppBarLayout appBar, NestedScrollView scrollView, Toolbar toolbar,
    ProfileTile fourthTile, PageHeader pageHeader, ProfileTile fifthTile,
    ProfileTile sixthTile, ProfileInfoView profileInfo, ProfileMilesView milesView,
    LottieAnimationView animationView, LinearLayout contentLayout, TextView subtitleText,
    ProfileTile seventhTile, SwipeRefreshLayout refreshLayout, ImageView avatarImage,
    CoordinatorLayout coordinatorLayout) {
        this.rootLayout = rootLayout;
        this.mainAppbar = appBar;
        this.toolbarNavIcon = avatarImage;
        this.profileRefreshAnimation = animationView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        // The tile fields take the ordinal tiles in this order: fifth, first, fourth, seventh,
        // sixth, third and second. Each of the seven tiles is used exactly once.
        this.personalInformationTile = fifthTile;
        this.changePasswordTile = firstTile;
        this.milesActivitiesTile = fourthTile;
        this.profileInfoView = profileInfo;
        this.profileMilesView = milesView;
        this.mainScroll = scrollView;
        this.pageHeader = pageHeader;
        this.redeemMilesTile = seventhTile;
        this.swipeRefereshLayout = refreshLayout;
        this.profileUpdateText = subtitleText;
        this.preferencesTile = sixthTile;
        this.headerSpace = spacer;
        this.logoutButton = titleText;
        this.mainToolbar = toolbar;
        this.contactDetailsTile = thirdTile;
        this.claimmissingMilesTile = secondTile;
    }

    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * attachToRoot is false, so parent only provides layout parameters. The root is added by hand
     * only when attachToParent is true, and in that case parent must be non-null.
     */
    public static ProfilePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.profile_page, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Twenty lookups run in a fixed order. The first null result ends the method, so the error
     * names only that view even if later ones are missing too. Each cast assumes the layout
     * declares the view with that type or a subtype; otherwise a ClassCastException is thrown
     * before the missing-view check.
     */
    public static ProfilePageBinding bind(View rootView) {
        int id;
        id = ViewIds.profile_first_tile;
        ProfileTile firstTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
        if (firstTile == null) return missing(rootView, id);
        id = ViewIds.profile_second_tile;
        ProfileTile secondTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
        if (secondTile == null) return missing(rootView, id);
        id = ViewIds.profile_third_tile;
        ProfileTile thirdTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
        if (thirdTile == null) return missing(rootView, id);
        id = ViewIds.profile_spacer;
        Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
        if (spacer == null) return missing(rootView, id);
        id = ViewIds.profile_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) return missing(rootView, id);
        id = ViewIds.profile_app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) return missing(rootView, id);
        id = ViewIds.profile_scroll_view;
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) return missing(rootView, id);
        id = ViewIds.profile_toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) return missing(rootView, id);
        id = ViewIds.profile_fourth_tile;
        ProfileTile fourthTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
        if (fourthTile == null) return missing(rootView, id);
        id = ViewIds.profile_page_header;
        PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
        if (pageHeader == null) return missing(rootView, id);
        id = ViewIds.profile_fifth_tile;
        ProfileTile fifthTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
        if (fifthTile == null) return missing(rootView, id);
        id = ViewIds.profile_sixth_tile;
        ProfileTile sixthTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
        if (sixthTile == null) return missing(rootView, id);
        id = ViewIds.profile_info_view;
        ProfileInfoView profileInfo = (ProfileInfoView) ViewBindings.findChildViewById(rootView, id);
        if (profileInfo == null) return missing(rootView, id);
        id = ViewIds.profile_miles_view;
        ProfileMilesView milesView = (ProfileMilesView) ViewBindings.findChildViewById(rootView, id);
        if (milesView == null) return missing(rootView, id);
        id = ViewIds.profile_animation_view;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) return missing(rootView, id);
        id = ViewIds.profile_content_layout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) return missing(rootView, id);
        id = ViewIds.profile_subtitle_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) return missing(rootView, id);
        id = ViewIds.profile_seventh_tile;
        ProfileTile seventhTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
        if (seventhTile == null) return missing(rootView, id);
        id = ViewIds.profile_refresh_layout;
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) return missing(rootView, id);
        id = ViewIds.profile_avatar_image;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) return missing(rootView, id);
        // The root is cast only after every child lookup succeeds, so a root that is not a
        // CoordinatorLayout fails here and not earlier.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

        return new ProfilePageBinding(coordinatorLayout, firstTile, secondTile, thirdTile, spacer, titleText, appBar, scrollView, toolbar, fourthTile, pageHeader, fifthTile, sixthTile, profileInfo, milesView, animationView, contentLayout, subtitleText, seventhTile, refreshLayout, avatarImage, coordinatorLayout);
    }

    /**
     * Declared with a return type only so bind can return its call; it always throws a
     * NullPointerException naming the full resource name of the absent id.
     */
    private static ProfilePageBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
