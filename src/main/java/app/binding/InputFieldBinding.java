/*
 * Binds an input field layout whose root is a Material TextInputLayout wrapping a
 * TextInputEditText. bind takes the root itself as inputLayout, so rootLayout and inputLayout are
 * the same object. It then requires the edit text child and fails through error with a
 * NullPointerException when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFieldBinding implements ViewBinding {
    private final TextInputLayout rootLayout;

    public final TextInputLayout inputLayout;

    public final TextInputEditText inputEditText;

    private InputFieldBinding(TextInputLayout rootLayout, TextInputLayout inputLayout,
            TextInputEditText inputEditText) {
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
    }

    public static InputFieldBinding bind(View rootView) {
        int id;
        // The root cast happens before the child lookup, so a root of the wrong type throws
        // ClassCastException before the edit text is ever searched for.
        TextInputLayout inputLayout = (TextInputLayout) rootView;

        TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.input_edit_text);
        if (inputEditText == null) {
            id = app.resources2.ViewIds.input_edit_text;
            return error(rootView, id);
        }

        return new InputFieldBinding((TextInputLayout) rootView, inputLayout, inputEditText);
    }

    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        View root = inflater.inflate(app.resid.LayoutIds.input_field, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws unconditionally; the resource name turns the numeric ID into readable text for the
     * exception message.
     */
    private static InputFieldBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public TextInputLayout getRoot() {
        return rootLayout;
    }
}
