/*
 * Binds a ConstraintLayout-rooted screen holding a page header and two required RecyclerViews,
 * each exposed as a final field. bind checks the first list, then the header, then the second
 * list, and throws naming the first id absent. inflate creates the tree and calls bind.
 * contentLayout and the private root refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPageHeaderBinding implements ViewBinding {
    /**
     * Shared with contentLayout; bind passes the same object for both.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final PageHeader pageHeader;
    public final RecyclerView recyclerViewSecond;

    private RecyclerPageHeaderBinding(
        final ConstraintLayout root,
        final ConstraintLayout contentLayout,
        final RecyclerView recyclerView,
        final PageHeader pageHeader,
        final RecyclerView recyclerViewSecond) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.pageHeader = pageHeader;
        this.recyclerViewSecond = recyclerViewSecond;
    }

    @NonNull
    public static RecyclerPageHeaderBinding bind(@NonNull final View view) {
        // Cast before the lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked.
        final ConstraintLayout rootView = (ConstraintLayout) view;
        // Seeded with the first list's id, so a failure on the first lookup already names it.
        int id = ViewIds.recycler_page_header_list;
        // Leaves the block with the id of the first missing child view.
        fail: {
            final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break fail;
            }

            id = ViewIds.recycler_page_header_header;
            final PageHeader pageHeader = ViewBindings.findChildViewById(view, id);
            if (pageHeader == null) {
                break fail;
            }

            id = ViewIds.recycler_page_header_second_list;
            final RecyclerView recyclerViewSecond = ViewBindings.findChildViewById(view, id);
            if (recyclerViewSecond == null) {
                break fail;
            }

            // rootView fills both the root and the contentLayout slots. Example: if the header is
            // missing, id is recycler_page_header_header and this line is not reached.
            return new RecyclerPageHeaderBinding(rootView, rootView, recyclerView, pageHeader, recyclerViewSecond);
        }

        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerPageHeaderBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Unattached inflation keeps parent's layout parameters; addView runs only for a true flag
        // and needs a non-null parent.
        final View root = inflater.inflate(LayoutIds.recycler_page_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
