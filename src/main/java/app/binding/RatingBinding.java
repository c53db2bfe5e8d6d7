/*
 * Binds the rating layout's views to typed fields. inflate builds the layout from LayoutIds.rating
 * and passes its root to bind. bind looks up two divider views, the rating bar, the submit button
 * and the message text, then casts the root itself to LinearLayout. The first absent child ends
 * binding through missing, which throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.mdp.customRatingBar.CustomRatingBar;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingBinding implements ViewBinding {
    /**
     * Same object as contentLayout, since bind passes the root into both slots.
     */
    private final LinearLayout rootLayout;
    public final CustomRatingBar ratingBar;
    public final LinearLayout contentLayout;
    public final TextView messageText;
    public final Button submitButton;
    /**
     * The dividers are kept as plain View, so their lookups in bind need no cast and accept any
     * view type.
     */
    public final View bottomDivider;
    public final View topDivider;

    private RatingBinding(LinearLayout rootLayout, View topDivider, View bottomDivider, CustomRatingBar ratingBar,
    Button submitButton, LinearLayout contentLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.bottomDivider = bottomDivider;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.ratingBar = ratingBar;
        this.submitButton = submitButton;
        this.topDivider = topDivider;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root is attached to parent by hand only when attachToParent is true; parent must then be
     * non-null.
     */
    public static RatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.rating, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The order is top divider, bottom divider, bar, button, root cast, then message text. A root
     * that is not a LinearLayout fails before the message text is checked.
     */
    public static RatingBinding bind(View rootView) {
        int id;
        id = ViewIds.rating_top_divider;
        View topDivider = ViewBindings.findChildViewById(rootView, id);
        if (topDivider == null) return missing(rootView, id);
        id = ViewIds.rating_bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) return missing(rootView, id);
        id = ViewIds.rating_bar;
        CustomRatingBar ratingBar = (CustomRatingBar) ViewBindings.findChildViewById(rootView, id);
        if (ratingBar == null) return missing(rootView, id);
        id = ViewIds.rating_submit_button;
        Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) return missing(rootView, id);
        LinearLayout contentLayout = (LinearLayout) rootView;
        id = ViewIds.rating_message_text;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) return missing(rootView, id);

        return new RatingBinding(contentLayout, topDivider, bottomDivider, ratingBar, submitButton, contentLayout, messageText);
    }

    /**
     * Always throws; the return type only lets bind write return missing(...).
     */
    private static RatingBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
