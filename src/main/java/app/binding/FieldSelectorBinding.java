/*
 * Binds the field selector layout: a LinearLayout root holding a FieldSelector and a divider view.
 * bind looks up the selector and then the divider, stops with a NullPointerException from error at
 * the first one absent, and only then casts the root. inflate inflates detached, optionally
 * attaches, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FieldSelectorBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final FieldSelector fieldSelector;

    public final View dividerView;

    private FieldSelectorBinding(LinearLayout rootLayout, FieldSelector fieldSelector,
            View dividerView) {
        this.rootLayout = rootLayout;
        this.fieldSelector = fieldSelector;
        this.dividerView = dividerView;
    }

    /**
     * If both children are absent, only the selector ID is reported, because its check runs first.
     */
    public static FieldSelectorBinding bind(View rootView) {
        int id;
        FieldSelector fieldSelector = (FieldSelector) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.field_selector);
        if (fieldSelector == null) {
            id = app.resources2.ViewIds.field_selector;
            return error(rootView, id);
        }

        View dividerView = ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.field_selector_divider);
        if (dividerView == null) {
            id = app.resources2.ViewIds.field_selector_divider;
            return error(rootView, id);
        }

        return new FieldSelectorBinding((LinearLayout) rootView, fieldSelector, dividerView);
    }

    public static FieldSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        View root = inflater.inflate(app.resid.LayoutIds.field_selector, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Declared with the binding type so bind can return its result, but it always throws
     * NullPointerException carrying the resource name of the absent ID.
     */
    private static FieldSelectorBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    public LinearLayout getRoot() { return rootLayout; }
}
