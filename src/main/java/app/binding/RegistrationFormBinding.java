/*
 * Binds the registration_form layout, rooted in a ConstraintLayout, to a submit button, three
 * RegistrationFormEditText inputs and two hint texts. inflate builds the tree and passes it to
 * bind. bind resolves the six IDs in order and constructs the binding only when all are found.
 * Otherwise a NullPointerException names the first missing ID. The inputs must be of the custom
 * type, or their casts fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText;

import app.resources2.ViewIds;
import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RegistrationFormEditText emailInput;

  @NonNull
  public final RegistrationFormEditText passwordInput;

  @NonNull
  public final RegistrationFormEditText confirmInput;

  @NonNull
  public final TextView firstHint;

  @NonNull
  public final TextView secondHint;

  private RegistrationFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull RegistrationFormEditText emailInput,
      @NonNull RegistrationFormEditText passwordInput,
      @NonNull RegistrationFormEditText confirmInput, @NonNull TextView firstHint,
      @NonNull TextView secondHint) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.firstHint = firstHint;
    this.secondHint = secondHint;
  }

  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. Attachment depends on
    // attachToParent.
    View root = inflater.inflate(LayoutIds.registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out reports exactly the view that was not found.
    missingId: {
      // submit_button is the same ID used by the linear button form binding.
      id = ViewIds.submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.registration_email_input;
      // The cast needs the custom input type. A plain EditText carrying this ID would raise
      // ClassCastException.
      RegistrationFormEditText emailInput = (RegistrationFormEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.registration_password_input;
      RegistrationFormEditText passwordInput = (RegistrationFormEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.registration_confirm_input;
      // The three inputs share one type, so only their IDs link each to emailInput, passwordInput
      // or confirmInput.
      RegistrationFormEditText confirmInput = (RegistrationFormEditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = ViewIds.registration_first_hint;
      TextView firstHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstHint == null) {
        break missingId;
      }

      id = ViewIds.registration_second_hint;
      TextView secondHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondHint == null) {
        break missingId;
      }

      // Three arguments of the same input type and two TextView hints mean a swapped order
      // compiles silently, so the order must match the constructor.
      return new RegistrationFormBinding((ConstraintLayout) rootView, submitButton, emailInput,
          passwordInput, confirmInput, firstHint, secondHint);
    }
    // The message names the first missing view in lookup order, starting with submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
