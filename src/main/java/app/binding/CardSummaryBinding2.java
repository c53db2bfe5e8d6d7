/*
 * Resolves the views of the card_summary layout once and keeps them in typed public fields, so
 * callers reach each child without repeating lookups or casts. Control flows from inflate, which
 * builds the view tree, into bind, which finds every required child in a fixed order and throws at
 * the first one absent, and then into the private constructor, which only stores the references.
 * The root is a CardView and is reachable both through getRoot and through summaryCard. None of
 * the references change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root; all thirteen references
 * are final and non-null once bind returns.
 */
public final class CardSummaryBinding2 implements ViewBinding {
    /**
     * Private holder for the view passed to bind; it is the very object that is also published as
     * summaryCard.
     */
    @NonNull private final CardView rootView;

    @NonNull public final ImageView cardImage;

    @NonNull public final TextView cardTitle;

    /**
     * Declared as ShapeableImageView rather than ImageView, so the view under face_image must be
     * that class or a subclass, or its assignment in bind fails with a ClassCastException.
     */
    @NonNull public final ShapeableImageView faceImage;

    @NonNull public final ImageView securityBadge;

    /**
     * Filled by casting the root in bind, not by an id lookup, so it equals getRoot() and does not
     * refer to a separate view.
     */
    @NonNull public final CardView summaryCard;

    @NonNull public final Space topSpace;

    @NonNull public final Space bottomSpace;

    @NonNull public final TextView referenceText;

    @NonNull public final TextView issuerText;

    @NonNull public final TextView nameText;

    @NonNull public final TextView expiryText;

    @NonNull public final TextView statusText;

    /**
     * Private so the only way to build a binding is through bind, which has already rejected every
     * null argument; the constructor itself does no checking.
     */
    private CardSummaryBinding2(@NonNull CardView rootView, @NonNull ImageView cardImage,
        @NonNull TextView cardTitle, @NonNull ShapeableImageView faceImage,
        @NonNull ImageView securityBadge, @NonNull CardView summaryCard,
        @NonNull Space topSpace, @NonNull Space bottomSpace,
        @NonNull TextView referenceText, @NonNull TextView issuerText,
        @NonNull TextView nameText, @NonNull TextView expiryText,
        @NonNull TextView statusText) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.cardTitle = cardTitle;
        this.faceImage = faceImage;
        this.securityBadge = securityBadge;
        this.summaryCard = summaryCard;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.referenceText = referenceText;
        this.issuerText = issuerText;
        this.nameText = nameText;
        this.expiryText = expiryText;
        this.statusText = statusText;
    }

    /**
     * Narrows the ViewBinding return type to CardView, so callers can use card methods without
     * casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Looks up eleven children by id in the order of the fields and throws a NullPointerException
     * for the first missing one; for example, a tree lacking security_badge fails on the fourth
     * lookup after card_image, card_title and face_image succeed, and later ids are never checked.
     * The argument must be a CardView, since it is cast twice below.
     */
    @NonNull
    public static CardSummaryBinding2 bind(@NonNull View rootView) {
        int id = R.id.card_image;
        // findChildViewById returns null when no descendant has the id, which is why each lookup
        // is followed by a null check rather than relying on an exception from the helper.
        ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
        if (cardImage == null) {
            // The resource name is computed only on this failure path, turning the integer id into
            // a package:type/entry string so the message says which id was missing.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.card_title;
        TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
        if (cardTitle == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.face_image;
        ShapeableImageView faceImage = ViewBindings.findChildViewById(rootView, id);
        if (faceImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.security_badge;
        ImageView securityBadge = ViewBindings.findChildViewById(rootView, id);
        if (securityBadge == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // findChildViewById searches beneath the root and never matches the root itself, so the
        // card at the top is taken by casting instead of by looking it up.
        CardView summaryCard = (CardView) rootView;
        id = R.id.top_space;
        Space topSpace = ViewBindings.findChildViewById(rootView, id);
        if (topSpace == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.bottom_space;
        Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
        if (bottomSpace == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.reference_text;
        TextView referenceText = ViewBindings.findChildViewById(rootView, id);
        if (referenceText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.issuer_text;
        TextView issuerText = ViewBindings.findChildViewById(rootView, id);
        if (issuerText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.card_name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.expiry_text;
        TextView expiryText = ViewBindings.findChildViewById(rootView, id);
        if (expiryText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The first two arguments are the same CardView object, once as the private root and once
        // as summaryCard.
        return new CardSummaryBinding2((CardView) rootView, cardImage, cardTitle, faceImage,
            securityBadge, summaryCard, topSpace, bottomSpace, referenceText, issuerText, nameText,
            expiryText, statusText);
    }

    @NonNull
    public static CardSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs,
        // while a non-null parent still supplies layout params built from the XML layout
        // attributes.
        View root = inflater.inflate(R.layout.card_summary, parent, false);
        // When attachToParent is true, parent has to be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the inflated root rather than parent keeps every lookup inside this layout's
        // tree.
        return bind(root);
    }
}
