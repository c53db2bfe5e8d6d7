/*
 * Binds the list_item_offer layout into twenty-one typed fields: text views, rounded image views,
 * an animation view, nested layouts and separators, all under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind, which resolves twenty children by id in declaration
 * order and throws at the first absent one, then hands them to the private constructor. The root
 * itself is not looked up; it is cast and supplied both as the private root and as headerLayout,
 * so getRoot and headerLayout return one object. The binding holds only these references and never
 * changes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.joooonho.SelectableRoundedImageView;

import app.R;

/**
 * Each field is final and set once; the null checks in bind mean none of them is null once a
 * binding exists.
 */
public final class ListItemOfferBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView nameText;

    /**
     * A nested ConstraintLayout found below the root, distinct from the root and from arrowLayout.
     */
    @NonNull public final ConstraintLayout componentsLayout;

    @NonNull public final TextView descriptionText;

    /**
     * logoImage and iconImage share the type SelectableRoundedImageView but come from separate
     * ids, logo_image and icon_image.
     */
    @NonNull public final SelectableRoundedImageView logoImage;

    @NonNull public final TextView priceText;

    @NonNull public final TextView durationText;

    @NonNull public final TextView departureTimeText;

    @NonNull public final LinearLayout scheduleOptionLayout;

    /**
     * Declared as LottieAnimationView, so the view under check_in_material_icon must be that class
     * or a subclass, or its assignment in bind throws ClassCastException.
     */
    @NonNull public final LottieAnimationView checkInMaterialIcon;

    @NonNull public final TextView checkInMaterialText;

    /**
     * closeButton is a TextView while openButton below is an ImageView; each type follows the view
     * in the layout, so changing either view's class there means changing the field type too.
     */
    @NonNull public final TextView closeButton;

    @NonNull public final ImageView openButton;

    @NonNull public final ConstraintLayout arrowLayout;

    @NonNull public final ImageView checkInMaterialLabel;

    @NonNull public final TextView detailsText;

    /**
     * Same object as the private root, since bind passes the cast root for both parameters.
     */
    @NonNull public final ConstraintLayout headerLayout;

    @NonNull public final SelectableRoundedImageView iconImage;

    @NonNull public final View firstSeparator;

    @NonNull public final View secondSeparator;

    @NonNull public final TextView boardingMaterialHint;

    @NonNull public final ImageView boardingMaterialButton;

    /**
     * Private, so bind is the only caller; the first and seventeenth parameters receive the same
     * view.
     */
    private ListItemOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
        @NonNull ConstraintLayout componentsLayout, @NonNull TextView descriptionText,
        @NonNull SelectableRoundedImageView logoImage, @NonNull TextView priceText,
        @NonNull TextView durationText, @NonNull TextView departureTimeText,
        @NonNull LinearLayout scheduleOptionLayout,
        @NonNull LottieAnimationView checkInMaterialIcon, @NonNull TextView checkInMaterialText,
        @NonNull TextView closeButton, @NonNull ImageView openButton,
        @NonNull ConstraintLayout arrowLayout, @NonNull ImageView checkInMaterialLabel,
        @NonNull TextView detailsText, @NonNull ConstraintLayout headerLayout,
        @NonNull SelectableRoundedImageView iconImage, @NonNull View firstSeparator,
        @NonNull View secondSeparator, @NonNull TextView boardingMaterialHint,
        @NonNull ImageView boardingMaterialButton) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.componentsLayout = componentsLayout;
        this.descriptionText = descriptionText;
        this.logoImage = logoImage;
        this.priceText = priceText;
        this.durationText = durationText;
        this.departureTimeText = departureTimeText;
        this.scheduleOptionLayout = scheduleOptionLayout;
        this.checkInMaterialIcon = checkInMaterialIcon;
        this.checkInMaterialText = checkInMaterialText;
        this.closeButton = closeButton;
        this.openButton = openButton;
        this.arrowLayout = arrowLayout;
        this.checkInMaterialLabel = checkInMaterialLabel;
        this.detailsText = detailsText;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.boardingMaterialHint = boardingMaterialHint;
        this.boardingMaterialButton = boardingMaterialButton;
    }

    /**
     * Returns the root typed as ConstraintLayout; it is the same instance as headerLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves twenty children in field order and stops at the first null; for example, if
     * open_button is absent the first eleven lookups succeed and the twelfth throws, naming that
     * id, while icon_image and the later ids are never checked.
     */
    @NonNull
    public static ListItemOfferBinding bind(@NonNull View rootView) {
        int id = R.id.name_text;
        // The helper returns null when no descendant has the id and casts to the assigned type, so
        // a view of the wrong class fails here with ClassCastException instead.
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            // The id is turned into its package:type/entry name only on this failure path, so the
            // message identifies the missing view.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.components_layout;
        ConstraintLayout componentsLayout = ViewBindings.findChildViewById(rootView, id);
        if (componentsLayout == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.description_text;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.logo_image;
        SelectableRoundedImageView logoImage = ViewBindings.findChildViewById(rootView, id);
        if (logoImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.price_text;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.duration_text;
        TextView durationText = ViewBindings.findChildViewById(rootView, id);
        if (durationText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.departure_time_text;
        TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
        if (departureTimeText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.schedule_option_layout;
        LinearLayout scheduleOptionLayout = ViewBindings.findChildViewById(rootView, id);
        if (scheduleOptionLayout == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.check_in_material_icon;
        LottieAnimationView checkInMaterialIcon = ViewBindings.findChildViewById(rootView, id);
        if (checkInMaterialIcon == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.check_in_material_text;
        TextView checkInMaterialText = ViewBindings.findChildViewById(rootView, id);
        if (checkInMaterialText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.close_button;
        TextView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.open_button;
        ImageView openButton = ViewBindings.findChildViewById(rootView, id);
        if (openButton == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.arrow_layout;
        ConstraintLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
        if (arrowLayout == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.check_in_material_label;
        ImageView checkInMaterialLabel = ViewBindings.findChildViewById(rootView, id);
        if (checkInMaterialLabel == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.details_text;
        TextView detailsText = ViewBindings.findChildViewById(rootView, id);
        if (detailsText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root view itself serves as the header layout.
        ConstraintLayout headerLayout = (ConstraintLayout) rootView;
        // Lookups resume after the root cast, so a root that is not a ConstraintLayout throws
        // before icon_image and the later ids are checked.
        id = R.id.icon_image;
        SelectableRoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The separators are required like the other children; dropping either of them from the
        // layout makes bind throw.
        id = R.id.first_separator;
        View firstSeparator = ViewBindings.findChildViewById(rootView, id);
        if (firstSeparator == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.second_separator;
        View secondSeparator = ViewBindings.findChildViewById(rootView, id);
        if (secondSeparator == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.boarding_material_hint;
        TextView boardingMaterialHint = ViewBindings.findChildViewById(rootView, id);
        if (boardingMaterialHint == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The final lookup; only when it succeeds are all twenty children known to exist.
        id = R.id.boarding_material_button;
        ImageView boardingMaterialButton = ViewBindings.findChildViewById(rootView, id);
        if (boardingMaterialButton == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // headerLayout appears twice in the argument list, once as the root and once as the
        // headerLayout field.
        return new ListItemOfferBinding(headerLayout, nameText, componentsLayout,
            descriptionText, logoImage, priceText, durationText, departureTimeText,
            scheduleOptionLayout, checkInMaterialIcon, checkInMaterialText, closeButton, openButton,
            arrowLayout, checkInMaterialLabel, detailsText, headerLayout, iconImage, firstSeparator,
            secondSeparator, boardingMaterialHint, boardingMaterialButton);
    }

    @NonNull
    public static ListItemOfferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return this item's own root, which bind needs; when a parent
        // is given, its layout params still come from the XML.
        View root = inflater.inflate(R.layout.list_item_offer, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
