/*
 * Binds a FrameLayout-rooted layout holding a required EmptyView and RecyclerView, with a final
 * field for each. bind checks the two children in turn and throws naming the first one absent.
 * inflate builds the view tree and passes it to bind. The root is stored both as the private root
 * and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyViewRecyclerBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout contentLayout;
    public final EmptyView emptyView;
    public final RecyclerView recyclerView;

    private EmptyViewRecyclerBinding(
        final FrameLayout root,
        final FrameLayout contentLayout,
        final EmptyView emptyView,
        final RecyclerView recyclerView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static EmptyViewRecyclerBinding bind(@NonNull final View view) {
        // The root is cast before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when both children are present.
        final FrameLayout rootView = (FrameLayout) view;
        // Seeded with the empty view's id, so a failure on the first lookup already names it
        // without another assignment.
        int id = ViewIds.empty_view_recycler_empty_view;
        // Leaves the block with the id of the first missing child view.
        fail: {
            final EmptyView emptyView = ViewBindings.findChildViewById(view, id);
            if (emptyView == null) {
                break fail;
            }

            id = ViewIds.empty_view_recycler_list;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break fail;
            }

            // rootView is passed twice, so root and contentLayout refer to the same FrameLayout
            // and changes through either field affect one view.
            return new EmptyViewRecyclerBinding(rootView, rootView, emptyView, recyclerView);
        }

        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyViewRecyclerBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Inflating unattached and adding by hand keeps parent's layout parameters; a true flag
        // with a null parent fails inside addView.
        final View root = inflater.inflate(LayoutIds.empty_view_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
