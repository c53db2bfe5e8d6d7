/*
 * Binds a photo card layout whose root is a MaterialCardView containing two ShapeableImageView
 * images, an ImageView icon and five texts. bind treats the root itself as cardView, so rootCard
 * and cardView are one object, and requires the other eight children. It stops at the first absent
 * one by calling error. inflate builds the view detached, attaches it on request and calls bind;
 * getRoot returns the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoCardBinding implements ViewBinding {
    private final MaterialCardView rootCard;

    public final ShapeableImageView logoImage;

    public final MaterialCardView cardView;

    public final ImageView iconImage;

    public final ShapeableImageView heroImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView priceText;

    public final TextView dateText;

    public final TextView statusText;

    private PhotoCardBinding(MaterialCardView rootCard, ShapeableImageView logoImage,
            MaterialCardView cardView, ImageView iconImage, ShapeableImageView heroImage,
            TextView titleText, TextView subtitleText, TextView detailText, TextView priceText,
            TextView dateText, TextView statusText) {
        this.rootCard = rootCard;
        this.logoImage = logoImage;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.heroImage = heroImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Checks run logo, icon, hero, then title, subtitle, detail, price, date and status. If the
     * logo is present but the price is absent, the root cast, icon, hero and first three texts all
     * succeed before the exception names the price ID.
     */
    public static PhotoCardBinding bind(View rootView) {
        int id;
        // Casting to ShapeableImageView means a plain ImageView under this ID would throw
        // ClassCastException, unlike the icon, which accepts any ImageView.
        ShapeableImageView logoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_logo);
        if (logoImage == null) {
            id = app.resources2.ViewIds.photo_card_logo;
            return error(rootView, id);
        }

        // The root cast sits between lookups, so a root of the wrong type raises
        // ClassCastException after the logo check and before any other child is searched for.
        MaterialCardView cardView = (MaterialCardView) rootView;

        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_icon);
        if (iconImage == null) {
            id = app.resources2.ViewIds.photo_card_icon;
            return error(rootView, id);
        }

        ShapeableImageView heroImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_hero);
        if (heroImage == null) {
            id = app.resources2.ViewIds.photo_card_hero;
            return error(rootView, id);
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_title);
        if (titleText == null) {
            id = app.resources2.ViewIds.photo_card_title;
            return error(rootView, id);
        }

        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_subtitle);
        if (subtitleText == null) {
            id = app.resources2.ViewIds.photo_card_subtitle;
            return error(rootView, id);
        }

        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_detail);
        if (detailText == null) {
            id = app.resources2.ViewIds.photo_card_detail;
            return error(rootView, id);
        }

        TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_price);
        if (priceText == null) {
            id = app.resources2.ViewIds.photo_card_price;
            return error(rootView, id);
        }

        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_date);
        if (dateText == null) {
            id = app.resources2.ViewIds.photo_card_date;
            return error(rootView, id);
        }

        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.photo_card_status);
        if (statusText == null) {
            id = app.resources2.ViewIds.photo_card_status;
            return error(rootView, id);
        }

        // The root is cast again for rootCard; this repeats the earlier cast and cannot fail at
        // this point.
        return new PhotoCardBinding((MaterialCardView) rootView, logoImage, cardView, iconImage, heroImage, titleText, subtitleText, detailText, priceText, dateText, statusText);
    }

    public static PhotoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // Inflated with attachToRoot false so layout parameters come from the parent. With
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(app.resid.LayoutIds.photo_card, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Always throws NullPointerException; declaring the binding type as the return type lets bind
     * return the call directly.
     */
    private static PhotoCardBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Same instance as the public cardView field, because bind passes the root into both.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }
}
