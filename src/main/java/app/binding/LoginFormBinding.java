/*
 * Keeps typed references to the views of the login form layout so callers reach them without
 * repeated lookups. inflate builds the layout from LayoutIds.login_form and passes the new root to
 * bind, and bind also accepts a root inflated elsewhere. bind finds each required child by its
 * ViewIds constant, casts it and hands them all to the private constructor. The first absent child
 * stops binding through missing, which throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.textinput.PasswordTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.UserIdTextInput;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {
    /**
     * Same object as formLayout, because bind passes the root view into both slots; callers reach
     * it through getRoot.
     */
    private final ConstraintLayout rootLayout;
    public final Button loginButton;
    public final ConstraintLayout formLayout;
    public final TextView firstLinkText;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final PasswordTextInput passwordInput;
    public final CheckBox rememberCheckBox;
    public final TextView secondLinkText;
    public final Button secondaryButton;
    public final UserIdTextInput userIdInput;

    /**
     * Parameters come in the order bind looks the views up, not field order, and each assignment
     * matches by name. Swapping two same-typed arguments in bind would still compile but bind the
     * wrong views.
     */
    private LoginFormBinding(ConstraintLayout rootLayout, CheckBox rememberCheckBox, TextView firstLinkText, 
    TextView secondLinkText, Button loginButton, ConstraintLayout formLayout,
    PasswordTextInput passwordInput, Button secondaryButton, TextView labelOne,
    TextView labelTwo, TextView labelThree, TextView labelFour,
    UserIdTextInput userIdInput) {
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.formLayout = formLayout;
        this.firstLinkText = firstLinkText;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.passwordInput = passwordInput;
        this.rememberCheckBox = rememberCheckBox;
        this.secondLinkText = secondLinkText;
        this.secondaryButton = secondaryButton;
        this.userIdInput = userIdInput;
    }

    /**
     * attachToRoot is false, so parent only supplies layout parameters; the root is added by hand
     * when attachToParent is true, and then parent must not be null.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.login_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and the first absent id ends the method, so the error names
     * only one view even when several are missing. A view declared with an unrelated type gives a
     * ClassCastException instead.
     */
    public static LoginFormBinding bind(View rootView) {
        int id;
        id = ViewIds.login_remember_check_box;
        CheckBox rememberCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (rememberCheckBox == null) return missing(rootView, id);
        id = ViewIds.login_first_link_text;
        TextView firstLinkText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstLinkText == null) return missing(rootView, id);
        id = ViewIds.login_second_link_text;
        TextView secondLinkText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondLinkText == null) return missing(rootView, id);
        id = ViewIds.login_button;
        Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (loginButton == null) return missing(rootView, id);
        // The root is the form layout itself, so it needs no lookup, but it must be a
        // ConstraintLayout or this cast throws.
        ConstraintLayout formLayout = (ConstraintLayout) rootView;
        id = ViewIds.login_password_input;
        PasswordTextInput passwordInput = (PasswordTextInput) ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) return missing(rootView, id);
        id = ViewIds.login_secondary_button;
        Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) return missing(rootView, id);
        id = ViewIds.login_label_one;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelOne == null) return missing(rootView, id);
        id = ViewIds.login_label_two;
        TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelTwo == null) return missing(rootView, id);
        id = ViewIds.login_label_three;
        TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelThree == null) return missing(rootView, id);
        id = ViewIds.login_label_four;
        TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelFour == null) return missing(rootView, id);
        id = ViewIds.login_user_id_input;
        UserIdTextInput userIdInput = (UserIdTextInput) ViewBindings.findChildViewById(rootView, id);
        if (userIdInput == null) return missing(rootView, id);

        return new LoginFormBinding(formLayout, rememberCheckBox, firstLinkText, secondLinkText, loginButton, formLayout, passwordInput, secondaryButton, labelOne, labelTwo, labelThree, labelFour, userIdInput);
    }

    /**
     * Returns the binding type only so bind can write return missing(...); it always throws. The
     * message ends with the full resource name in package:type/entry form.
     */
    private static LoginFormBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
