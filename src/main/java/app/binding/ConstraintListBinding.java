/*
 * Binds the constraint_list layout: a ConstraintLayout root plus nine looked-up children,
 * including a nested card layout, text views, icons, an avatar image and a RecyclerView. inflate
 * creates the tree and passes it to bind. bind casts the root first, then resolves each child ID
 * in order. The root is exposed both through getRoot and the rootLayout field, which refer to the
 * same object. A missing child raises a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;
import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView footerText;

  private ConstraintListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout cardLayout,
      @NonNull TextView titleText, @NonNull View dividerView, @NonNull ImageView leadingIcon,
      @NonNull TextView subtitleText, @NonNull ImageView trailingIcon,
      @NonNull ImageView avatarImage, @NonNull RecyclerView itemList, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.leadingIcon = leadingIcon;
    this.subtitleText = subtitleText;
    this.trailingIcon = trailingIcon;
    this.avatarImage = avatarImage;
    this.itemList = itemList;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done below when attachToParent is true.
    View root = inflater.inflate(LayoutIds.constraint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintListBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID under lookup, so a break reports the first view absent from the tree.
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's children and their subtrees and never returns the root itself. This cast runs
      // before any lookup, so a root of another type fails with ClassCastException before any
      // missing-ID check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = ViewIds.list_card_layout;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = ViewIds.list_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.list_divider;
      // The divider keeps the plain View type, so no cast can fail for it.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.list_leading_icon;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ViewIds.list_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.list_trailing_icon;
      ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = ViewIds.list_avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.list_items;
      // The RecyclerView is only located here; bind sets no adapter or layout manager on it.
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds.list_footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast root, so both fields point to one view.
      return new ConstraintListBinding((ConstraintLayout) rootView, rootLayout, cardLayout,
          titleText, dividerView, leadingIcon, subtitleText, trailingIcon, avatarImage, itemList,
          footerText);
    }
    // The ID is turned into its resource name so the exception text identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
