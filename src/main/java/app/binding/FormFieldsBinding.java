/*
 * Binds the form_fields layout into fourteen typed fields under a LinearLayout root: four text
 * views, two spinners, two dividers, a button and five text inputs. inflate builds the tree and
 * hands its root to bind, which looks up every child in declaration order, throws a
 * NullPointerException at the first one absent and otherwise passes all of them to the private
 * constructor. The binding only stores references; it does not read input, fill the spinners or
 * react to the submit button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput2;

import app.R;

/**
 * Every field is final and non-null once bind returns; the root is reachable only through getRoot,
 * with no public field for it.
 */
public final class FormFieldsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView nameLabel;

    /**
     * A platform Spinner, so the view under company_dropdown must be a Spinner or a subclass, and
     * callers can set its adapter without casting.
     */
    @NonNull public final Spinner companyDropdown;

    @NonNull public final TextView titleLabel;

    @NonNull public final TextView bodyLabel;

    @NonNull public final View topDivider;

    /**
     * emailInput and emailTextInput are two distinct views bound from different ids, email_input
     * and email_text_input; mixing them up changes which view a caller reads or edits.
     */
    @NonNull public final TextInput2 emailInput;

    @NonNull public final Button submitButton;

    /**
     * Looked up like every other child, so the error view must exist in the layout even while no
     * error is being shown.
     */
    @NonNull public final TextView errorMessage;

    @NonNull public final Spinner reasonDropdown;

    @NonNull public final View bottomDivider;

    @NonNull public final TextInput2 nameInput;

    @NonNull public final TextInput2 companyInput;

    @NonNull public final TextInput2 reasonInput;

    @NonNull public final TextInput2 emailTextInput;

    /**
     * Private constructor; bind is its only caller and has already checked every argument for
     * null.
     */
    private FormFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextView nameLabel,
        @NonNull Spinner companyDropdown, @NonNull TextView titleLabel,
        @NonNull TextView bodyLabel, @NonNull View topDivider,
        @NonNull TextInput2 emailInput, @NonNull Button submitButton,
        @NonNull TextView errorMessage, @NonNull Spinner reasonDropdown,
        @NonNull View bottomDivider, @NonNull TextInput2 nameInput,
        @NonNull TextInput2 companyInput, @NonNull TextInput2 reasonInput,
        @NonNull TextInput2 emailTextInput) {
        this.rootView = rootView;
        this.nameLabel = nameLabel;
        this.companyDropdown = companyDropdown;
        this.titleLabel = titleLabel;
        this.bodyLabel = bodyLabel;
        this.topDivider = topDivider;
        this.emailInput = emailInput;
        this.submitButton = submitButton;
        this.errorMessage = errorMessage;
        this.reasonDropdown = reasonDropdown;
        this.bottomDivider = bottomDivider;
        this.nameInput = nameInput;
        this.companyInput = companyInput;
        this.reasonInput = reasonInput;
        this.emailTextInput = emailTextInput;
    }

    /**
     * Returns the root typed as LinearLayout, so callers can use its methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Fourteen lookups run in field order; the first null aborts with a NullPointerException
     * naming that id, e.g. a layout without submit_button fails on the seventh lookup after
     * name_label through email_input succeed.
     */
    @NonNull
    public static FormFieldsBinding bind(@NonNull View rootView) {
        int id = R.id.name_label;
        // The helper returns null rather than throwing when no descendant carries the id, and
        // casts to the variable's type, so a wrong view class surfaces as ClassCastException at
        // this line.
        TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
        if (nameLabel == null) {
            // Converting the id to its resource name happens only when a view is missing, so the
            // success path does nothing but plain lookups.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.company_dropdown;
        Spinner companyDropdown = ViewBindings.findChildViewById(rootView, id);
        if (companyDropdown == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.title_label;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.body_label;
        TextView bodyLabel = ViewBindings.findChildViewById(rootView, id);
        if (bodyLabel == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.top_divider;
        View topDivider = ViewBindings.findChildViewById(rootView, id);
        if (topDivider == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.email_input;
        // Typed as TextInput2, so the view under email_input must be that class or a subclass.
        TextInput2 emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.error_message;
        TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
        if (errorMessage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.reason_dropdown;
        Spinner reasonDropdown = ViewBindings.findChildViewById(rootView, id);
        if (reasonDropdown == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.name_input;
        TextInput2 nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.company_input;
        TextInput2 companyInput = ViewBindings.findChildViewById(rootView, id);
        if (companyInput == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.reason_input;
        TextInput2 reasonInput = ViewBindings.findChildViewById(rootView, id);
        if (reasonInput == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The last lookup; passing it means all fourteen children exist, and only then is the root
        // cast to LinearLayout.
        id = R.id.email_text_input;
        TextInput2 emailTextInput = ViewBindings.findChildViewById(rootView, id);
        if (emailTextInput == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FormFieldsBinding((LinearLayout) rootView, nameLabel, companyDropdown, titleLabel,
            bodyLabel, topDivider, emailInput, submitButton, errorMessage, reasonDropdown,
            bottomDivider, nameInput, companyInput, reasonInput, emailTextInput);
    }

    @NonNull
    public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout's root for bind, while a given parent still supplies
        // layout params from the XML attributes.
        View root = inflater.inflate(R.layout.form_fields, parent, false);
        // The manual attach needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
