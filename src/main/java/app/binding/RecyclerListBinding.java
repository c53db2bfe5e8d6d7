/*
 * Binds the recycler list layout. inflate builds it from LayoutIds.recyclerList, and bind finds
 * the RecyclerView and the title TextView below the root. The root is cast to ConstraintLayout
 * only after both lookups succeed. All three references are fixed at construction and none is
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView checkinRecyclerViewResults;

    @NonNull
    public final TextView title0;

    private RecyclerListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView checkinRecyclerViewResults, @NonNull TextView title0) {
        this.rootView = rootView;
        this.checkinRecyclerViewResults = checkinRecyclerViewResults;
        this.title0 = title0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order with id reset before each one. If both views are absent,
        // the RecyclerView id is the one reported.
        int id = ViewIds.checkinRecyclerViewResults;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            RecyclerView checkinRecyclerViewResults = ViewBindings.findChildViewById(rootView, id);
            if (checkinRecyclerViewResults == null) {
                break missingId;
            }

            id = ViewIds.title0;
            TextView title0 = ViewBindings.findChildViewById(rootView, id);
            if (title0 == null) {
                break missingId;
            }

            // The cast happens here, after both lookups. A root of another type that still holds
            // both views passes the lookups and only then throws ClassCastException.
            return new RecyclerListBinding((ConstraintLayout) rootView, checkinRecyclerViewResults, title0);
        }
        // Only reached after a break; the message carries the resource name of whichever id
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root still gets parent-derived layout params. Attaching is a
        // separate addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
