/*
 * Binds a pull-to-refresh list layout whose root is a SwipeRefreshLayout holding a title, an
 * empty-state container with its EmptyView, and a RecyclerView. inflate builds
 * LayoutIds.refresh_list and passes its root to bind, which finds each child by id, casts it and
 * passes them to the constructor. A missing child ends binding through missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
    /**
     * Same object as refreshLayout, because bind passes the cast root into both slots.
     */
    private final SwipeRefreshLayout rootLayout;
    public final EmptyView emptyView;
    public final LinearLayout emptyContainer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleText;

    private RefreshListBinding(SwipeRefreshLayout rootLayout, SwipeRefreshLayout refreshLayout, TextView titleText,
    LinearLayout emptyContainer, EmptyView emptyView, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    public SwipeRefreshLayout getRoot() {
        return rootLayout;
    }

    /**
     * Adds the root to parent by hand only when attachToParent is true, which needs a non-null
     * parent.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.refresh_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RefreshListBinding bind(View rootView) {
        int id;
        // The root is cast before any lookup, so a root of the wrong type fails at once with a
        // ClassCastException and no child is searched.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
        id = ViewIds.refresh_list_title_text;
        // Children are checked in the order title, empty container, empty view, recycler. Only the
        // first absent one is reported.
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) return missing(rootView, id);
        id = ViewIds.refresh_list_empty_container;
        LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyContainer == null) return missing(rootView, id);
        id = ViewIds.refresh_list_empty_view;
        EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) return missing(rootView, id);
        id = ViewIds.refresh_list_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) return missing(rootView, id);

        return new RefreshListBinding(refreshLayout, refreshLayout, titleText, emptyContainer, emptyView, recyclerView);
    }

    /**
     * Always throws; the return type only lets bind return the call.
     */
    private static RefreshListBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
