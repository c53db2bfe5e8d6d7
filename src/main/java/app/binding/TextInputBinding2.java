/*
 * Binds the title, the text input field, its surrounding input layout and a divider from the
 * text_input layout under a ConstraintLayout root. bind searches below the given view in the order
 * inputTitle, textField, textInputLayout, inputDivider, and casts the root only after all four are
 * found. It throws a NullPointerException naming the first missing id. inflate creates the tree,
 * optionally appends it to the parent, and returns bind's result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.R;

/** ViewBinding for layout.text_input. */
public final class TextInputBinding2 implements ViewBinding {
  /**
   * This is the view passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  /** Maps to {@code R.id.inputDivider} in the paired layout resource. */
  @NonNull
  public final View divider;

  /** Maps to {@code R.id.textField} in the paired layout resource. */
  @NonNull
  public final TextInputEditText inputText;

  /** Maps to {@code R.id.textInputLayout} in the paired layout resource. */
  @NonNull
  public final TextInputLayout inputLayout;

  /** Maps to {@code R.id.inputTitle} in the paired layout resource. */
  @NonNull
  public final TextView titleText;

  private TextInputBinding2(
      @NonNull ConstraintLayout root,
      @NonNull TextView titleText,
      @NonNull TextInputEditText inputText,
      @NonNull TextInputLayout inputLayout,
      @NonNull View divider
  ) {
    this.root = root;
    this.titleText = titleText;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextInputBinding2 bind(@NonNull View view) {
    int id;
    // Each lookup records its id first. If textField is missing, id stays R.id.textField, and
    // textInputLayout and inputDivider are not searched.
    missingId: {
      id = R.id.inputTitle;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textField;
      // The edit text and its input layout are found separately from the root, so each needs its
      // own id in the layout.
      TextInputEditText inputText = ViewBindings.findChildViewById(view, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputDivider;
      // The divider is typed as a plain View, so any view class carrying this id passes the check.
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      // The cast is reached only when all four children exist; a non-ConstraintLayout root then
      // throws ClassCastException.
      return new TextInputBinding2((ConstraintLayout) view, titleText, inputText, inputLayout,
          divider);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; the addView below
    // attaches it on request.
    View root = inflater.inflate(R.layout.text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
