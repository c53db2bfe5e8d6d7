/*
 * Binds a layout with a single RecyclerView under a ConstraintLayout root, which is also exposed
 * as contentLayout. bind fails with a NullPointerException when the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de un layout con una lista.
 */
public final class RecyclerLayoutBinding2 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * The same instance as rootLayout, because bind passes the cast view for both.
     */
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerList;

    /**
     * The list parameter comes before contentLayout, the reverse of the field declarations.
     */
    private RecyclerLayoutBinding2(ConstraintLayout rootLayout, RecyclerView recyclerList, ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * There is only one lookup, so the throw sits inline. The root cast happens after the lookup
     * and throws ClassCastException if the root is not a ConstraintLayout.
     */
    public static RecyclerLayoutBinding2 bind(View view) {
        int id;
        id = ViewIds.recyclerList;
        RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new RecyclerLayoutBinding2((ConstraintLayout) view, recyclerList, (ConstraintLayout) view);
    }
}
