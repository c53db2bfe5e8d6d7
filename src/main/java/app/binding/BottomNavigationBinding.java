/*
 * Binds the bottom navigation layout to its BottomNavigationView. inflate inflates detached,
 * optionally adds the layout to the parent, then calls bind. bind fails with an exception naming
 * the id if the view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

/** Holds the tab bar of the bottom navigation component. */
public final class BottomNavigationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    private BottomNavigationBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomNavigationBinding bind(@NonNull View rootView) {
        // There is only one required child, so a plain if replaces the labelled block used for
        // several lookups.
        int id = ViewIds.bottomNavigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new BottomNavigationBinding((ConstraintLayout) rootView, bottomNavigation);
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that root stays the layout's own root. A true attachToParent
        // below needs a non-null parent.
        View root = inflater.inflate(LayoutIds.bottom_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
