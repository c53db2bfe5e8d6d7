/*
 * Gives typed access to the nineteen public views of the item list layout, from its icon and
 * header through four numbered images, texts, a badge and a footer group. bind resolves them one
 * by one against the root and fails on the first absent ID through error, which always throws
 * NullPointerException with the resource name. contentLayout is the root itself rather than a
 * looked-up child, so it and rootLayout are the same ConstraintLayout. inflate creates the view
 * detached, attaches it on request, and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final LinearLayout headerLayout;

    public final View dividerView;

    public final Button actionButton;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final FrameLayout frameOne;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final ImageView badgeImage;

    public final TextView subtitleText;

    public final LinearLayout footerLayout;

    public final ImageView footerImage;

    public final FrameLayout footerFrame;

    public final ImageView footerIcon;

    public final TextView captionText;

    public final TextView detailText;

    /**
     * Private, so instances come only from bind. The argument order must match the call at the end
     * of bind, because most parameters share a type and a swapped pair would still compile.
     */
    private ItemListBinding(ConstraintLayout rootLayout, ImageView iconImage,
            LinearLayout headerLayout, View dividerView, Button actionButton, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ImageView fourthImage, FrameLayout frameOne,
            TextView titleText, ConstraintLayout contentLayout, ImageView badgeImage,
            TextView subtitleText, LinearLayout footerLayout, ImageView footerImage,
            FrameLayout footerFrame, ImageView footerIcon, TextView captionText,
            TextView detailText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.frameOne = frameOne;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.footerImage = footerImage;
        this.footerFrame = footerFrame;
        this.footerIcon = footerIcon;
        this.captionText = captionText;
        this.detailText = detailText;
    }

    /**
     * Eighteen children are looked up in field order, each checked for null before the next, so
     * the first absent view decides the message. For example, if only the footer icon is absent,
     * fifteen lookups succeed and the exception names that ID, leaving caption and detail
     * unsearched.
     */
    public static ItemListBinding bind(View rootView) {
        int id;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_icon);
        if (iconImage == null) {
            id = app.resources2.ViewIds.item_list_icon;
            return error(rootView, id);
        }

        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_header);
        if (headerLayout == null) {
            id = app.resources2.ViewIds.item_list_header;
            return error(rootView, id);
        }

        // The divider lookup accepts any View type, so nothing is cast here.
        View dividerView = ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.divider);
        if (dividerView == null) {
            id = app.resources2.ViewIds.divider;
            return error(rootView, id);
        }

        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_button);
        if (actionButton == null) {
            id = app.resources2.ViewIds.item_list_button;
            return error(rootView, id);
        }

        // The four images use distinct IDs but the same type, so swapping two IDs would still
        // compile and would bind the wrong image to a field.
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_first_image);
        if (firstImage == null) {
            id = app.resources2.ViewIds.item_list_first_image;
            return error(rootView, id);
        }

        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_second_image);
        if (secondImage == null) {
            id = app.resources2.ViewIds.item_list_second_image;
            return error(rootView, id);
        }

        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_third_image);
        if (thirdImage == null) {
            id = app.resources2.ViewIds.item_list_third_image;
            return error(rootView, id);
        }

        ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_fourth_image);
        if (fourthImage == null) {
            id = app.resources2.ViewIds.item_list_fourth_image;
            return error(rootView, id);
        }

        // frameOne is cast to FrameLayout; a different view type under this ID throws
        // ClassCastException instead of the absent-view exception.
        FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_frame);
        if (frameOne == null) {
            id = app.resources2.ViewIds.item_list_frame;
            return error(rootView, id);
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_title);
        if (titleText == null) {
            id = app.resources2.ViewIds.item_list_title;
            return error(rootView, id);
        }

        // The root doubles as contentLayout. A root that is not a ConstraintLayout fails here with
        // ClassCastException, after ten child lookups have already passed.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_badge);
        if (badgeImage == null) {
            id = app.resources2.ViewIds.item_list_badge;
            return error(rootView, id);
        }

        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_subtitle);
        if (subtitleText == null) {
            id = app.resources2.ViewIds.item_list_subtitle;
            return error(rootView, id);
        }

        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_footer);
        if (footerLayout == null) {
            id = app.resources2.ViewIds.item_list_footer;
            return error(rootView, id);
        }

        ImageView footerImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_footer_image);
        if (footerImage == null) {
            id = app.resources2.ViewIds.item_list_footer_image;
            return error(rootView, id);
        }

        FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_footer_frame);
        if (footerFrame == null) {
            id = app.resources2.ViewIds.item_list_footer_frame;
            return error(rootView, id);
        }

        ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_footer_icon);
        if (footerIcon == null) {
            id = app.resources2.ViewIds.item_list_footer_icon;
            return error(rootView, id);
        }

        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_caption);
        if (captionText == null) {
            id = app.resources2.ViewIds.item_list_caption;
            return error(rootView, id);
        }

        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.item_list_detail);
        if (detailText == null) {
            id = app.resources2.ViewIds.item_list_detail;
            return error(rootView, id);
        }

        // The root is cast a second time for rootLayout. This cannot fail here, because the same
        // cast already succeeded for contentLayout.
        return new ItemListBinding((ConstraintLayout) rootView, iconImage, headerLayout, dividerView, actionButton, firstImage, secondImage, thirdImage, fourthImage, frameOne, titleText, contentLayout, badgeImage, subtitleText, footerLayout, footerImage, footerFrame, footerIcon, captionText, detailText);
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // attachToRoot is false, so the inflater only borrows the parent's layout parameters. The
        // explicit addView afterwards attaches the view when requested and throws on a null
        // parent.
        View root = inflater.inflate(app.resid.LayoutIds.item_list, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Always throws; returning the binding type lets each branch of bind end in a return
     * statement. getResourceName yields the package-qualified name in package:type/entry form
     * instead of a bare integer.
     */
    private static ItemListBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Returns the same object as contentLayout, since bind passes the root into both slots.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
