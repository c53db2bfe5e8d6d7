/*
 * Binds a summary card layout whose root is an androidx CardView containing an icon and three
 * texts. bind casts the root first and keeps it as both rootCard and cardView. It then requires
 * the icon, title, subtitle and value in that order, throwing from error at the first one absent.
 * inflate inflates detached, optionally attaches, and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryCardBinding implements ViewBinding {
    private final CardView rootCard;

    public final CardView cardView;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    private SummaryCardBinding(CardView rootCard, CardView cardView, ImageView iconImage,
            TextView titleText, TextView subtitleText, TextView valueText) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public static SummaryCardBinding bind(View rootView) {
        int id;
        // The root cast runs first, so a root of another type throws ClassCastException before any
        // child lookup.
        CardView cardView = (CardView) rootView;

        // If both the icon and the value are absent, only the icon ID is reported, since checking
        // stops at the first failure.
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.summary_card_icon);
        if (iconImage == null) {
            id = app.resources2.ViewIds.summary_card_icon;
            return error(rootView, id);
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.summary_card_title);
        if (titleText == null) {
            id = app.resources2.ViewIds.summary_card_title;
            return error(rootView, id);
        }

        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.summary_card_subtitle);
        if (subtitleText == null) {
            id = app.resources2.ViewIds.summary_card_subtitle;
            return error(rootView, id);
        }

        TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.summary_card_value);
        if (valueText == null) {
            id = app.resources2.ViewIds.summary_card_value;
            return error(rootView, id);
        }

        return new SummaryCardBinding((CardView) rootView, cardView, iconImage, titleText, subtitleText, valueText);
    }

    public static SummaryCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // attachToRoot false lets the parent supply layout parameters without attaching the view.
        // addView runs only when requested and throws on a null parent.
        View root = inflater.inflate(app.resid.LayoutIds.summary_card, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Declared to return the binding type so bind can use return statements, but it always throws
     * NullPointerException naming the resource.
     */
    private static SummaryCardBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }
}
