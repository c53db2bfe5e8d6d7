/*
 * Binds a row with two icons, a title and a badge container. Here contentLayout is not a separate
 * view but the ConstraintLayout root itself. inflate builds the tree from LayoutIds.imageTextRow,
 * and bind checks four required children, throwing a NullPointerException that names the first
 * absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de una fila con iconos y texto.
 */
public final class ImageTextRowBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ImageView leadingIcon;
    /**
     * The same object as rootLayout, because bind passes the cast root for both constructor slots.
     * Changes made through either reference affect one view.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final ImageView trailingIcon;
    public final FrameLayout badgeContainer;

    private ImageTextRowBinding(ConstraintLayout rootLayout, ImageView leadingIcon, ConstraintLayout contentLayout, TextView titleText, ImageView trailingIcon, FrameLayout badgeContainer) {
        this.rootLayout = rootLayout;
        this.leadingIcon = leadingIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
        this.badgeContainer = badgeContainer;
    }

    /**
     * The parent supplies layout params during inflation. addView runs only when attachToParent is
     * true, which requires a non-null parent.
     */
    public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.imageTextRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageTextRowBinding bind(View view) {
        int id;
        id = ViewIds.leadingIcon;
        ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (leadingIcon != null) {
            // The root is cast only after leadingIcon is found. So a layout missing that icon
            // throws NullPointerException before any ClassCastException from a wrong root type.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = ViewIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ViewIds.trailingIcon;
                ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (trailingIcon != null) {
                    id = ViewIds.badgeContainer;
                    FrameLayout badgeContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (badgeContainer != null) {
                        return new ImageTextRowBinding(rootLayout, leadingIcon, rootLayout, titleText, trailingIcon, badgeContainer);
                    }
                }
            }
        }
        // id holds the last lookup attempted. For example, with both icons and the title present
        // but badgeContainer missing, the message names ViewIds.badgeContainer.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
