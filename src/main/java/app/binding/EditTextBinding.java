/*
 * Binds the edit_text layout to a label, an edit field, a helper TextView and a divider view. bind
 * resolves them by ID in that order, with the ConstraintLayout root cast only at construction. A
 * missing ID raises a NullPointerException naming it, and a class mismatch raises a
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText editField;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final View dividerView;

  private EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull EditText editField, @NonNull TextView helperText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.editField = editField;
    this.helperText = helperText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false means the returned View is the layout root and not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each search, a break reports exactly the lookup that returned
    // null; if both labelText and dividerView are missing, labelText is the one named.
    missingId: {
      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText editField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editField == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // The view with the inputLayout ID must be a TextView or a subclass of it here, or the cast
      // throws.
      TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Left as a plain View, so the divider's class is not checked.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new EditTextBinding((ConstraintLayout) rootView, labelText, editField, helperText,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
