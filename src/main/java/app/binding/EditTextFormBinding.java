/*
 * Binds the edit_text_form layout: a LinearLayout root and one EditText. contentLayout is the root
 * itself, so it and getRoot return the same object. Only the EditText is looked up, and its
 * absence raises a NullPointerException naming edit_text_input.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.resources2.ViewIds;
import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText inputText;

  private EditTextFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull EditText inputText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
  }

  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with layout params from parent, and added only when
    // attachToParent is set.
    View root = inflater.inflate(LayoutIds.edit_text_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, since findChildViewById searches only below the
      // root. A non-LinearLayout root fails here before the EditText lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = ViewIds.edit_text_input;
      EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as contentLayout.
      return new EditTextFormBinding((LinearLayout) rootView, rootLayout, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the EditText lookup breaks out, so the message always names
    // edit_text_input.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
