/*
 * Binds the action button, the custom header and the message text of the custom_header layout. Its
 * ConstraintLayout root also serves as contentLayout. bind finds each child below the given view,
 * casts the root partway through, and throws a NullPointerException naming the first absent id.
 * inflate produces the tree, appends it to the parent when asked, and always returns the result of
 * bind.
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

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.customheader.CustomHeader;

import app.R;

/** ViewBinding for layout.custom_header. */
public final class CustomHeaderBinding implements ViewBinding {
  /** Root view of this binding. */
  @NonNull
  private final ConstraintLayout root;

  /** Maps to {@code R.id.actionButton} in the paired layout resource. */
  @NonNull
  public final ActionButton actionButton;

  /** Same view as the root. */
  @NonNull
  public final ConstraintLayout contentLayout;

  /** Maps to {@code R.id.customHeader} in the paired layout resource. */
  @NonNull
  public final CustomHeader header;

  /** Maps to {@code R.id.messageText} in the paired layout resource. */
  @NonNull
  public final TextView messageText;

  /**
   * root and contentLayout receive the same view from bind, so changes through either field affect
   * one object.
   */
  private CustomHeaderBinding(
      @NonNull ConstraintLayout root,
      @NonNull ActionButton actionButton,
      @NonNull CustomHeader header,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView messageText
  ) {
    this.root = root;
    this.actionButton = actionButton;
    this.header = header;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomHeaderBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the order actionButton, customHeader, messageText. If actionButton is found
    // but customHeader is not, the break leaves id equal to R.id.customHeader, and only that name
    // is reported even if messageText is also missing.
    missingId: {
      id = R.id.actionButton;
      ActionButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.customHeader;
      CustomHeader header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type throws ClassCastException only
      // after actionButton and customHeader have been found.
      ConstraintLayout _root = (ConstraintLayout) view;
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(view, id);
      if (messageText == null) {
        break missingId;
      }

      return new CustomHeaderBinding(_root, actionButton, header, _root, messageText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.custom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
