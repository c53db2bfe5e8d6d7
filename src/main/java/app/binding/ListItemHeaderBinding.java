/*
 * Binds the list_item_header layout: a separator and two text views found by id, plus the
 * ConstraintLayout root, which is exposed both by getRoot and as headerLayout. inflate creates the
 * tree, bind checks the three children in order and throws at the first missing one, then the
 * private constructor stores the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ListItemHeaderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final View bottomSeparator;

    @NonNull public final TextView nameText;

    @NonNull public final TextView countText;

    /**
     * Not a separate child: bind fills it with the root itself, so it is the same object getRoot
     * returns.
     */
    @NonNull public final ConstraintLayout headerLayout;

    private ListItemHeaderBinding(@NonNull ConstraintLayout rootView,
        @NonNull View bottomSeparator,
        @NonNull TextView nameText, @NonNull TextView countText,
        @NonNull ConstraintLayout headerLayout) {
        this.rootView = rootView;
        this.bottomSeparator = bottomSeparator;
        this.nameText = nameText;
        this.countText = countText;
        this.headerLayout = headerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up bottom_separator, header_name_text and count_text in that order; the nameText field
     * comes from header_name_text, not from a name_text id.
     */
    @NonNull
    public static ListItemHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.bottom_separator;
        View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
        if (bottomSeparator == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.header_name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.count_text;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast rather than looked up because findChildViewById only searches below the
        // root and would never return it.
        ConstraintLayout headerLayout = (ConstraintLayout) rootView;
        return new ListItemHeaderBinding((ConstraintLayout) rootView, bottomSeparator, nameText,
            countText, headerLayout);
    }

    @NonNull
    public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the inflated root itself for bind; attaching happens below and
        // needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
