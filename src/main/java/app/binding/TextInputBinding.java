/*
 * Binds a LinearLayout root holding an EditText. inflate builds it from LayoutIds.textInput, and
 * bind casts the root and then finds the single EditText child. With only one lookup there is no
 * labeled block; the absent case throws directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

public final class TextInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editTextText;

    @NonNull
    public final LinearLayout inline;

    private TextInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextText,
            @NonNull LinearLayout inline) {
        this.rootView = rootView;
        this.editTextText = editTextText;
        this.inline = inline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        // Cast first, so a root of another type fails with ClassCastException before the lookup.
        // linearLayout1 becomes the field inline, the same object as rootView.
        LinearLayout linearLayout1 = (LinearLayout) rootView;
        int id = ViewIds.editTextText;
        EditText editTextText = ViewBindings.findChildViewById(rootView, id);
        if (editTextText == null) {
            // The message carries the resource name of ViewIds.editTextText, in the same format
            // the other bindings use.
            throw new NullPointerException("Missing required view with ID: ".concat(
                  rootView.getResources().getResourceName(id)));
        }

        return new TextInputBinding((LinearLayout) rootView, editTextText, linearLayout1);
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching is done by addView below and needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.textInput, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
