/*
 * Binds the text_input_form layout into four typed fields under a ConstraintLayout root: two
 * TextInput views, a nested ConstraintLayout and a label. inflate creates the tree and passes its
 * root to bind, which checks the four children in order, throws at the first missing one, and then
 * calls the private constructor that only stores the references.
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

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import app.R;

public final class TextInputFormBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextInput firstNameInput;

    @NonNull public final TextInput lastNameInput;

    /**
     * Found by id below the root, so it is a different ConstraintLayout from the one getRoot
     * returns.
     */
    @NonNull public final ConstraintLayout nameLayout;

    @NonNull public final TextView emailLabel;

    private TextInputFormBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextInput firstNameInput, @NonNull TextInput lastNameInput,
        @NonNull ConstraintLayout nameLayout, @NonNull TextView emailLabel) {
        this.rootView = rootView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.nameLayout = nameLayout;
        this.emailLabel = emailLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is first_name_input, last_name_input, name_layout, email_label; a missing
     * name_layout, for instance, is reported only after both inputs are found, and email_label is
     * then left unchecked.
     */
    @NonNull
    public static TextInputFormBinding bind(@NonNull View rootView) {
        int id = R.id.first_name_input;
        // Typed as TextInput, so the view under this id must be that class or a subclass, or the
        // assignment throws ClassCastException.
        TextInput firstNameInput = ViewBindings.findChildViewById(rootView, id);
        if (firstNameInput == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.last_name_input;
        TextInput lastNameInput = ViewBindings.findChildViewById(rootView, id);
        if (lastNameInput == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.name_layout;
        ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
        if (nameLayout == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.email_label;
        TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
        if (emailLabel == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new TextInputFormBinding((ConstraintLayout) rootView, firstNameInput, lastNameInput,
            nameLayout, emailLabel);
    }

    @NonNull
    public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the tree bind searches; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.text_input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
