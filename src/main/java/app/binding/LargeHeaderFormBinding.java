/*
 * Gives typed access to a form screen with a large page header: two action buttons, two text
 * inputs, a label, a hint and the root as content. inflate creates the tree and passes its root to
 * bind. bind checks seven children by id in a fixed order. It returns the binding when all seven
 * are found, or throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LargeHeaderFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ActionButton primaryButton;

  public final TextView label;

  public final TextInput input;

  public final TextView hint;

  public final PageHeaderLarge header;

  /**
   * Not looked up by id: bind stores the root view here, so this is the same object getRoot
   * returns.
   */
  public final ConstraintLayout content;

  public final ActionButton secondaryButton;

  public final TextInput secondaryInput;

  private LargeHeaderFormBinding(ConstraintLayout rootView, ActionButton primaryButton,
      TextView label, TextInput input, TextView hint, PageHeaderLarge header,
      ConstraintLayout content, ActionButton secondaryButton, TextInput secondaryInput) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.label = label;
    this.input = input;
    this.hint = hint;
    this.header = header;
    this.content = content;
    this.secondaryButton = secondaryButton;
    this.secondaryInput = secondaryInput;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run primary button, label, input, hint, header, then secondary button and secondary
   * input. A found view whose class differs from its field type throws ClassCastException, not the
   * missing-view error.
   */
  public static LargeHeaderFormBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.formPrimaryButton;
      ActionButton primaryButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.formLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.formInput;
      TextInput input = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.formHint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.formHeader;
      PageHeaderLarge header = (PageHeaderLarge) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Done after the first five lookups. A missing view among those five is reported before a
      // root of the wrong type can fail this cast with ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.formSecondaryButton;
      ActionButton secondaryButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.formSecondaryInput;
      TextInput secondaryInput = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (secondaryInput == null) {
        break missingId;
      }

      // The root is cast again for rootView. This gives the same object as content, so getRoot and
      // content refer to one view.
      return new LargeHeaderFormBinding((ConstraintLayout) rootView, primaryButton, label, input,
          hint, header, content, secondaryButton, secondaryInput);
    }
    // getResourceName converts the id left by the break into a readable name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LargeHeaderFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters during inflation. The later addView runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.largeHeaderForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
