/*
 * Gives typed access to the views of the action_card layout. inflate builds the view tree without
 * attaching it, optionally appends it to the parent, and passes it to bind. bind resolves five
 * required descendants in a fixed order and casts the root to LinearLayout. It throws a
 * NullPointerException naming the first id it cannot find. All fields are final and set once by
 * the private constructor, so a binding always mirrors the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.joooonho.SelectableRoundedImageView;

import app.R;

/** ViewBinding for layout.action_card. */
public final class ActionCardBinding implements ViewBinding {
  /** Root view of this binding. */
  @NonNull
  private final LinearLayout root;

  /** Maps to {@code R.id.action_button} in the paired layout resource. */
  @NonNull
  public final ActionButton actionButton;

  /** Same view as the root. */
  @NonNull
  public final LinearLayout contentLayout;

  /** Maps to {@code R.id.footerArea} in the paired layout resource. */
  @NonNull
  public final LinearLayout footerLayout;

  /** Maps to {@code R.id.img} in the paired layout resource. */
  @NonNull
  public final SelectableRoundedImageView image;

  /** Maps to {@code R.id.subtitleText} in the paired layout resource. */
  @NonNull
  public final TextView subtitleText;

  /** Maps to {@code R.id.titleText} in the paired layout resource. */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so instances come only from bind, which has already found every argument;
   * contentLayout receives the same object as root.
   */
  private ActionCardBinding(
      @NonNull LinearLayout root,
      @NonNull ActionButton actionButton,
      @NonNull AppCompatTextView titleText,
      @NonNull SelectableRoundedImageView image,
      @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout,
      @NonNull TextView subtitleText
  ) {
    this.root = root;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.image = image;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View view) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the first view that
    // failed. For example, if img is absent but action_button and titleText exist, id ends as
    // R.id.img and the message names it.
    missingId: {
      id = R.id.action_button;
      ActionButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.img;
      SelectableRoundedImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      // The cast comes after three lookups. A root that is not a LinearLayout therefore throws
      // ClassCastException only when those three views exist; otherwise the missing-view error is
      // thrown first.
      LinearLayout _root = (LinearLayout) view;
      id = R.id.footerArea;
      LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActionCardBinding(_root, actionButton, titleText, image, _root, footerLayout,
          subtitleText);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater builds the root's layout params from the parent but does not attach it; the
    // explicit addView below then appends the root as the parent's last child.
    View root = inflater.inflate(R.layout.action_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
