/*
 * Binds the alert dialog layout to its message, title and two action buttons. inflate inflates
 * detached, optionally adds the layout to the parent, then calls bind. bind looks up the four
 * children in a fixed order and throws naming the first one missing. Only a complete set is
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

/** Holds the views of the two-button alert dialog layout. */
public final class DialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView alertMessage;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final ActionButton primaryButton;

    @NonNull
    public final ActionButton secondaryButton;

    private DialogBinding(@NonNull FrameLayout rootView, @NonNull TextView alertMessage,
            @NonNull TextView alertTitle, @NonNull ActionButton primaryButton,
            @NonNull ActionButton secondaryButton) {
        this.rootView = rootView;
        this.alertMessage = alertMessage;
        this.alertTitle = alertTitle;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // The lookup order is message, title, primary, secondary. If several views are missing,
        // only the first in this order is named.
        int id = ViewIds.alertMessage;
        // Each failed lookup breaks out to the throw, with id still set to the view that failed.
        missingId: {
            TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
            if (alertMessage == null) {
                break missingId;
            }

            id = ViewIds.alertTitle;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = ViewIds.primaryButton;
            ActionButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            ActionButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new DialogBinding((FrameLayout) rootView, alertMessage, alertTitle, primaryButton,
                    secondaryButton);
        }
        // The message ends with getResourceName's package:type/entry form of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that root is the dialog layout's own root. The manual addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
