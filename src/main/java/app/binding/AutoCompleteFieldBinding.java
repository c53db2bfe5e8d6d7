/*
 * Binds the auto_complete_field layout. inflate creates the view tree and passes its root to bind,
 * which finds the header text, the auto-complete text view and its TextInputLayout by id and
 * stores them with the ConstraintLayout root. Binding fails with a NullPointerException naming the
 * first id that is not found, so an instance that is returned has all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.R;

public final class AutoCompleteFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoCompleteHeader;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextInputLayout autoCompleteTextViewLayout;

  private AutoCompleteFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoCompleteHeader, @NonNull AutoCompleteTextView autoCompleteTextView,
      @NonNull TextInputLayout autoCompleteTextViewLayout) {
    this.rootView = rootView;
    this.autoCompleteHeader = autoCompleteHeader;
    this.autoCompleteTextView = autoCompleteTextView;
    this.autoCompleteTextViewLayout = autoCompleteTextViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root, not parent; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.auto_complete_field, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.auto_complete_header;
      TextView autoCompleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteHeader == null) {
        break missingId;
      }

      id = R.id.auto_complete_text_view;
      // The ids are checked in this order, so if both the text view and its layout are missing,
      // the message names auto_complete_text_view.
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.auto_complete_text_view_layout;
      TextInputLayout autoCompleteTextViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AutoCompleteFieldBinding((ConstraintLayout) rootView, autoCompleteHeader,
          autoCompleteTextView, autoCompleteTextViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
