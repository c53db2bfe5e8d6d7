/*
 * Binds a ConstraintLayout-rooted layout with a required inner content layout, a title text view
 * and a TabSelector, each exposed as a final field once bind has found it. inflate creates the
 * tree and hands it to bind, which throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.tabselector.TabSelector;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabSelectorBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * A child found by its own id, distinct from rootView.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TabSelector tabSelector;

    private TabSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
            @NonNull TabSelector tabSelector) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.tabSelector = tabSelector;
    }

    /**
     * Lookups run in the order content layout, title, then selector, and a null result leaves the
     * block with that id. Example: if only the selector is missing, the message names
     * tab_selector_selector.
     */
    @NonNull
    public static TabSelectorBinding bind(@NonNull View rootView) {
        int id;
        ConstraintLayout layout;
        TextView title;
        TabSelector selector;

        // Leaves the block with the id of the first missing child view.
        view: {
            id = ViewIds.tab_selector_content;
            layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break view;
            }

            id = ViewIds.tab_selector_title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break view;
            }

            id = ViewIds.tab_selector_selector;
            selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break view;
            }

            // The root cast comes only after all three children are found, so a missing child is
            // reported first.
            return new TabSelectorBinding((ConstraintLayout) rootView, layout, title, selector);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout parameters without attaching; a true flag adds the
        // view through addView and so needs a non-null parent.
        View root = inflater.inflate(LayoutIds.tab_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
