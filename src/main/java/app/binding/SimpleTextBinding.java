/*
 * Binds a layout with one required TextView, found by ViewIds.simpleTitleText, under a
 * ConstraintLayout root that also serves as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de un layout con un texto.
 */
public final class SimpleTextBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Refers to the root itself, not to a separate child.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleText;

    private SimpleTextBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * Inflates unattached, then adds the view to parent only if attachToParent is true. parent
     * must be non-null in that case.
     */
    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.simpleText, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SimpleTextBinding bind(View view) {
        // The root is cast before the lookup. So a non-ConstraintLayout root raises
        // ClassCastException whether or not the title exists.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        int id;
        id = ViewIds.simpleTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new SimpleTextBinding(rootLayout, rootLayout, titleText);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
