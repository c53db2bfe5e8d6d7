/*
 * Wraps the item selection layout so callers reach its root ConstraintLayout and its single
 * AirlineSelectionView without doing their own lookups. inflate builds the view tree from
 * R.layout.item_selection and hands it to bind. bind finds itemList below the root and throws a
 * NullPointerException naming the ID if it is absent, so a finished binding always holds a
 * non-null itemList.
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

import com.dalrotia.mdp.uiKitCommon.bottomsheet.airlineselection.AirlineSelectionView;

import app.R;

/** Holds the views of the item selection sheet. */
public final class ItemSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AirlineSelectionView itemList;

    private ItemSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull AirlineSelectionView itemList) {
        this.rootView = rootView;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectionBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
        // itself.
        AirlineSelectionView itemList = ViewBindings.findChildViewById(rootView, R.id.itemList);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(R.id.itemList)));
        }
        return new ItemSelectionBinding((ConstraintLayout) rootView, itemList);
    }

    @NonNull
    public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the root take its layout params
        // from parent. The addView below then attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
