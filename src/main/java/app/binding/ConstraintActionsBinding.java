/*
 * Binds the constraint_actions layout to ten child views: three dividers, two texts, an icon, two
 * buttons, a nested footer ConstraintLayout and a footer text. inflate produces the tree and hands
 * it to bind. bind resolves each ID in turn and builds the binding only when all ten are present.
 * A missing one raises a NullPointerException carrying its resource name, and a child of the wrong
 * type raises ClassCastException at its cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;
import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are held as plain View, so bind applies no cast to them and a view of any type
   * carrying these IDs is accepted.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerText;

  private ConstraintActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView iconImage,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @NonNull
  public static ConstraintActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater derives layout params from parent but does not attach. The caller's flag alone
    // decides whether addView runs.
    View root = inflater.inflate(LayoutIds.constraint_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintActionsBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup control jumps past the return, with id still set to the ID that failed.
    missingId: {
      id = ViewIds.actions_first_divider;
      // No cast here, unlike the typed lookups that follow; only the null check guards the
      // divider.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.actions_second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ViewIds.actions_third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ViewIds.actions_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.actions_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.actions_icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.actions_primary_button;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.actions_secondary_button;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // findChildViewById searches each child of the root and that child's subtree, so views
      // nested inside layouts are found by the same call.
      id = ViewIds.actions_footer_layout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // footerText is looked up from the root, not from footerLayout, so it is found wherever it
      // sits in the tree.
      id = ViewIds.actions_footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The three dividers and the two
      // texts share types, so swapping two of them would still compile but would bind the wrong
      // views.
      return new ConstraintActionsBinding((ConstraintLayout) rootView, firstDivider, secondDivider,
          thirdDivider, firstText, secondText, iconImage, primaryButton, secondaryButton,
          footerLayout, footerText);
    }
    // The message names the ID of the first view that bind failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
