/*
 * Binds the dropdown_input layout, whose root is a TextInputLayout. bind looks up the
 * AutoCompleteTextView inside it and exposes the root both through getRoot and as inputLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DropdownInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AutoCompleteTextView dropdownField;

  private DropdownInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout inputLayout, @NonNull AutoCompleteTextView dropdownField) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.dropdownField = dropdownField;
  }

  @NonNull
  public static DropdownInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned View is the new root; attachment, if
    // requested, follows below.
    View root = inflater.inflate(R.layout.dropdown_input, parent, false);
    if (attachToParent) {
      // A null parent here would throw, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another class throws ClassCastException before any lookup takes place.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      id = R.id.dropdownField;
      // The lookup searches the root's descendants; a match that is not an AutoCompleteTextView
      // fails the cast.
      AutoCompleteTextView dropdownField = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownField == null) {
        break missingId;
      }

      return new DropdownInputBinding((TextInputLayout) rootView, inputLayout, dropdownField);
    }
    // Only the dropdown field can be missing, so this message always names dropdownField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }
}
