/*
 * Binds one result row layout: a LinearLayout root containing nested header, content, footer and
 * constraint containers, a guideline, an icon and eight text views. inflate builds
 * LayoutIds.result_row and passes its root to bind. bind looks up each child by its ViewIds
 * constant and hands them to the constructor, which assigns the texts to departure and arrival
 * fields. A missing child ends binding through missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultRowBinding implements ViewBinding {
    /**
     * Same object as bodyLayout, since bind passes the cast root into both slots.
     */
    private final LinearLayout rootLayout;
    public final LinearLayout bodyLayout;
    public final ConstraintLayout container;
    public final Guideline guideline;
    public final ImageView iconImage;
    public final LinearLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final TextView arrDate;
    public final LinearLayout footerLayout;
    public final TextView depCode;
    public final TextView depTime;
    public final TextView arrTime;
    public final TextView depCity;
    public final TextView arrCity;
    public final TextView depDate;
    public final TextView arrCode;

    /**
     * Parameters are named after the ids bind looks up, and the constructor maps them to the route
     * fields. First through fourth text become depCode, depCity, depDate and depTime. Title,
     * subtitle, detail and price text become arrCode, arrCity, arrDate and arrTime. A change to
     * which id shows which value has to be made here.
     */
    private ResultRowBinding(LinearLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText,
    TextView fourthText, LinearLayout contentLayout, RelativeLayout headerLayout,
    Guideline guideline, TextView titleText, TextView subtitleText, TextView detailText, TextView priceText,
    LinearLayout footerLayout, LinearLayout bodyLayout,
    ConstraintLayout container, ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.bodyLayout = bodyLayout;
        this.container = container;
        this.contentLayout = contentLayout;
        this.arrDate = detailText;
        this.depTime = fourthText;
        this.depCode = firstText;
        this.footerLayout = footerLayout;
        this.guideline = guideline;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        // The view found under result_price_text is exposed as arrTime, not under a price name.
        this.arrTime = priceText;
        this.depCity = secondText;
        this.arrCity = subtitleText;
        this.depDate = thirdText;
        this.arrCode = titleText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * attachToRoot is false, so parent only gives layout parameters; the row is added to parent by
     * hand only when attachToParent is true, which then needs parent non-null.
     */
    public static ResultRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.result_row, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Fifteen children are looked up in a fixed order, and the first null ends the method, so the
     * message names one view only. Each cast assumes the declared view type matches; a different
     * type gives a ClassCastException instead of the missing-view error.
     */
    public static ResultRowBinding bind(View rootView) {
        int id;
        id = ViewIds.result_first_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) return missing(rootView, id);
        id = ViewIds.result_second_text;
        TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) return missing(rootView, id);
        id = ViewIds.result_third_text;
        TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) return missing(rootView, id);
        id = ViewIds.result_fourth_text;
        TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (fourthText == null) return missing(rootView, id);
        id = ViewIds.result_content_layout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) return missing(rootView, id);
        id = ViewIds.result_header_layout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) return missing(rootView, id);
        id = ViewIds.result_guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) return missing(rootView, id);
        id = ViewIds.result_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) return missing(rootView, id);
        id = ViewIds.result_subtitle_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) return missing(rootView, id);
        id = ViewIds.result_detail_text;
        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) return missing(rootView, id);
        id = ViewIds.result_price_text;
        TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) return missing(rootView, id);
        id = ViewIds.result_footer_layout;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) return missing(rootView, id);
        // The root is cast here, after the footer lookup, so a root that is not a LinearLayout
        // fails before container and icon are checked.
        LinearLayout bodyLayout = (LinearLayout) rootView;
        id = ViewIds.result_container;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) return missing(rootView, id);
        id = ViewIds.result_icon_image;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) return missing(rootView, id);

        // bodyLayout is passed twice: once as the root returned by getRoot and once as the public
        // bodyLayout field.
        return new ResultRowBinding(bodyLayout, firstText, secondText, thirdText, fourthText, contentLayout, headerLayout, guideline, titleText, subtitleText, detailText, priceText, footerLayout, bodyLayout, container, iconImage);
    }

    /**
     * Always throws a NullPointerException ending with the absent id's full resource name; the
     * return type only lets bind return the call.
     */
    private static ResultRowBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
