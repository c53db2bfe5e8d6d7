/*
 * Binds the text_field layout: a label, a TextInputEditText, its TextInputLayout and a divider,
 * all resolved by ID under a ConstraintLayout root. bind checks them in that order and throws a
 * NullPointerException naming the first missing ID, or a ClassCastException when a view has the
 * wrong class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final View dividerView;

  private TextFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.dividerView = dividerView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the new layout root; any attaching happens below.
    View root = inflater.inflate(R.layout.text_field, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break reports the failing lookup; with the label
    // and the divider both missing, the label is named.
    missingId: {
      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.inputField;
      // The view must be a TextInputEditText or a subclass; a plain EditText with this ID fails
      // the cast.
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // Cast to TextInputLayout, so this ID must sit on that class in the text_field layout.
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Not cast, so any view class is accepted for the divider.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast comes last, after all four children have been found.
      return new TextFieldBinding((ConstraintLayout) rootView, labelText, inputField, inputLayout,
          dividerView);
    }
    // Only reached through a break with id set, so the message names a real resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
