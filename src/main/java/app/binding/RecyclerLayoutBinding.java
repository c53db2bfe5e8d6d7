/*
 * Binds the recycler_layout tree, a ConstraintLayout root holding one RecyclerView, into a typed
 * field; inflate builds the tree, bind finds the list and throws if it is absent, and the private
 * constructor stores both references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final RecyclerView list;

    private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A single required lookup: if no descendant carries the list id, bind throws a
     * NullPointerException naming it, and the root must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RecyclerLayoutBinding((ConstraintLayout) rootView, list);
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout's root for bind; attaching below needs a non-null parent
        // when requested.
        View root = inflater.inflate(R.layout.recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
