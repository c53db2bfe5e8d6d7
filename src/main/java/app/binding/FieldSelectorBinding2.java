/*
 * Binds the field_selector_layout tree into three typed fields: an inner ConstraintLayout, a label
 * text and a FieldSelector. inflate creates the tree and passes its root to bind, which looks up
 * the three children in order and throws at the first missing one before calling the private
 * constructor.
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

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import app.R;

public final class FieldSelectorBinding2 implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Found by the content id below the root, so it is a separate view from the ConstraintLayout
     * that getRoot returns.
     */
    @NonNull public final ConstraintLayout content;

    @NonNull public final TextView labelText;

    @NonNull public final FieldSelector fieldSelector;

    private FieldSelectorBinding2(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout content, @NonNull TextView labelText,
        @NonNull FieldSelector fieldSelector) {
        this.rootView = rootView;
        this.content = content;
        this.labelText = labelText;
        this.fieldSelector = fieldSelector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is content, label_text, field_selector; a layout missing the label fails on the
     * second step and never checks the selector.
     */
    @NonNull
    public static FieldSelectorBinding2 bind(@NonNull View rootView) {
        int id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.field_selector;
        FieldSelector fieldSelector = ViewBindings.findChildViewById(rootView, id);
        if (fieldSelector == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FieldSelectorBinding2((ConstraintLayout) rootView, content, labelText,
            fieldSelector);
    }

    @NonNull
    public static FieldSelectorBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the layout root for bind; addView below attaches
        // it when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.field_selector_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
