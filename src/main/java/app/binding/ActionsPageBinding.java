/*
 * Inflates or wraps the actions_page layout and keeps typed references to its root and to eight
 * views found by id, so callers do not need their own findViewById calls. inflate builds the view
 * tree and hands its root to bind. bind looks up each required id in a fixed order, takes the root
 * itself as main, and passes everything to the private constructor. A view missing from the tree
 * stops binding with a NullPointerException that names that resource, so a binding that is
 * returned has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.R;

public final class ActionsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton buttonBottom;

  @NonNull
  public final ActionButton buttonTop;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final TextView iconTextIntro;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PageHeader pageHeader;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final ImageView transactionStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActionsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton buttonBottom, @NonNull ActionButton buttonTop,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView iconText,
      @NonNull TextView iconTextIntro, @NonNull ConstraintLayout main,
      @NonNull PageHeader pageHeader, @NonNull NestedScrollView scrollView2,
      @NonNull ImageView transactionStatus) {
    this.rootView = rootView;
    this.buttonBottom = buttonBottom;
    this.buttonTop = buttonTop;
    this.constraintLayout = constraintLayout;
    this.iconText = iconText;
    this.iconTextIntro = iconTextIntro;
    this.main = main;
    this.pageHeader = pageHeader;
    this.scrollView2 = scrollView2;
    this.transactionStatus = transactionStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the new root. Attaching is left
    // false so the call returns the layout root itself, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.actions_page, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_bottom;
      // findChildViewById returns null when no view with this id is found, and that sends control
      // past the labelled block.
      ActionButton buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      id = R.id.button_top;
      ActionButton buttonTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonTop == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.icon_text;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.icon_text_intro;
      TextView iconTextIntro = ViewBindings.findChildViewById(rootView, id);
      if (iconTextIntro == null) {
        break missingId;
      }

      // No lookup here: the root is taken as this view, so the root of actions_page must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.page_header;
      PageHeader pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.scroll_view2;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.transaction_status;
      ImageView transactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatus == null) {
        break missingId;
      }

      return new ActionsPageBinding((ConstraintLayout) rootView, buttonBottom, buttonTop,
          constraintLayout, iconText, iconTextIntro, main, pageHeader, scrollView2,
          transactionStatus);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // button_bottom is found but button_top is absent, id is R.id.button_top, so its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
