/*
 * Binds a large list item layout with thirty-eight required children of mixed types: barriers, a
 * Space, image views, nested ConstraintLayouts, a card, a shimmer container, buttons,
 * ActionButtons and eleven numbered detail texts. inflate builds the tree and passes the root to
 * bind, which looks up every child by id in one fixed order and returns a binding only when all of
 * them are present; the first absent id stops the search and is reported in a
 * NullPointerException. The root must be a ConstraintLayout, enforced by a cast at the very end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

public final class ShimmerItemBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot(); it is not one of the thirty-eight
   * looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions itself against the views it references; it
   * is still a View with an id, so bind finds it like any widget.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * ShapeableImageView is the Material image view that can clip its content to a shape; avatar,
   * coverImage and thumbnail use it, while icon and arrowIcon are plain ImageViews.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView icon;

  /**
   * contentLayout, infoLayout, actionsLayout and footerLayout are nested ConstraintLayouts found
   * by id below the root, separate from the private root even though they share its type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * separator and placeholder are typed as plain View, so a view of any class with these ids
   * satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  /**
   * Space is a View that takes up layout room without drawing anything.
   */
  @NonNull
  public final Space spacer;

  /**
   * ShimmerFrameLayout is a FrameLayout that can draw an animated shimmer over its children; this
   * binding only holds the reference and starts no animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final TextView priceText;

  /**
   * primaryButton, secondaryButton and tertiaryButton are typed as ActionButton, while firstButton
   * and secondButton are plain Buttons.
   */
  @NonNull
  public final ActionButton primaryButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView ratingText;

  /**
   * detailsLayout is the one LinearLayout among the children.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ActionButton secondaryButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ActionButton tertiaryButton;

  /**
   * The eleven detail texts are separate fields rather than an array, each with its own id and its
   * own null check.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  @NonNull
  public final TextView detailText8;

  @NonNull
  public final TextView detailText9;

  @NonNull
  public final TextView detailText10;

  @NonNull
  public final TextView detailText11;

  /**
   * Constructor parameters follow the same order as the field declarations and the lookups in
   * bind, so positional arguments line up one to one; adding a view means updating all three
   * places.
   */
  private ShimmerItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier topBarrier,
      @NonNull Barrier bottomBarrier, @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView coverImage, @NonNull ImageView icon,
      @NonNull ConstraintLayout contentLayout, @NonNull View separator,
      @NonNull TextView titleText, @NonNull Space spacer, @NonNull ShimmerFrameLayout shimmer,
      @NonNull View placeholder, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout infoLayout, @NonNull ShapeableImageView thumbnail,
      @NonNull ConstraintLayout actionsLayout, @NonNull TextView priceText,
      @NonNull ActionButton primaryButton, @NonNull ConstraintLayout footerLayout,
      @NonNull MaterialCardView card, @NonNull ImageView arrowIcon, @NonNull TextView ratingText,
      @NonNull LinearLayout detailsLayout, @NonNull TextView durationText,
      @NonNull ActionButton secondaryButton, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ActionButton tertiaryButton,
      @NonNull TextView detailText1, @NonNull TextView detailText2, @NonNull TextView detailText3,
      @NonNull TextView detailText4, @NonNull TextView detailText5, @NonNull TextView detailText6,
      @NonNull TextView detailText7, @NonNull TextView detailText8, @NonNull TextView detailText9,
      @NonNull TextView detailText10, @NonNull TextView detailText11) {
    this.rootView = rootView;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.separator = separator;
    this.titleText = titleText;
    this.spacer = spacer;
    this.shimmer = shimmer;
    this.placeholder = placeholder;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.thumbnail = thumbnail;
    this.actionsLayout = actionsLayout;
    this.priceText = priceText;
    this.primaryButton = primaryButton;
    this.footerLayout = footerLayout;
    this.card = card;
    this.arrowIcon = arrowIcon;
    this.ratingText = ratingText;
    this.detailsLayout = detailsLayout;
    this.durationText = durationText;
    this.secondaryButton = secondaryButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.tertiaryButton = tertiaryButton;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
    this.detailText10 = detailText10;
    this.detailText11 = detailText11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout params, and it must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(LayoutIds.shimmerItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the checking, so an inflated layout lacking any required child fails here
    // rather than later in use.
    return bind(root);
  }

  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Thirty-eight lookups run in field order and id is overwritten before each, so if both avatar
    // and detailText11 are missing the exception names avatar, the third lookup.
    missingId: {
      id = ViewIds.shimmerItemTopBarrier;
      // A root missing every child fails on this first lookup and reports the top barrier's id.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemBottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemCoverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemSpacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemShimmer;
      // Only the shimmer view's presence is checked; the other lookups still search from rootView,
      // not from inside the shimmer container.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemPlaceholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemInfoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemThumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemActionsLayout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemPrimaryButton;
      // Because findChildViewById is generic, a view with this id that is not an ActionButton
      // passes the null check but fails the implicit cast on assignment with ClassCastException.
      ActionButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemCard;
      // The card is found among the root's descendants like the other views; it is a child here,
      // while the root itself must be a ConstraintLayout.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemArrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemRatingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDurationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemSecondaryButton;
      ActionButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemFirstButton;
      // firstButton and secondButton are looked up between the secondary and tertiary
      // ActionButtons; this order, not the layout's, decides which missing id gets reported.
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemTertiaryButton;
      ActionButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // The numbered detail texts are checked last, 1 through 11, so a missing detailText5 is
      // reported only when the thirty-one lookups before it succeed.
      id = ViewIds.shimmerItemDetailText1;
      TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText2;
      TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText3;
      TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText4;
      TextView detailText4 = ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText5;
      TextView detailText5 = ViewBindings.findChildViewById(rootView, id);
      if (detailText5 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText6;
      TextView detailText6 = ViewBindings.findChildViewById(rootView, id);
      if (detailText6 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText7;
      TextView detailText7 = ViewBindings.findChildViewById(rootView, id);
      if (detailText7 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText8;
      TextView detailText8 = ViewBindings.findChildViewById(rootView, id);
      if (detailText8 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText9;
      TextView detailText9 = ViewBindings.findChildViewById(rootView, id);
      if (detailText9 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText10;
      TextView detailText10 = ViewBindings.findChildViewById(rootView, id);
      if (detailText10 == null) {
        break missingId;
      }

      id = ViewIds.shimmerItemDetailText11;
      TextView detailText11 = ViewBindings.findChildViewById(rootView, id);
      if (detailText11 == null) {
        break missingId;
      }

      // The root cast runs only after all thirty-eight children are found, so a root that is not a
      // ConstraintLayout but has every child throws ClassCastException instead of the missing-view
      // error.
      return new ShimmerItemBinding((ConstraintLayout) rootView, topBarrier, bottomBarrier, avatar,
          coverImage, icon, contentLayout, separator, titleText, spacer, shimmer, placeholder,
          subtitleText, infoLayout, thumbnail, actionsLayout, priceText, primaryButton, footerLayout,
          card, arrowIcon, ratingText, detailsLayout, durationText, secondaryButton, firstButton,
          secondButton, tertiaryButton, detailText1, detailText2, detailText3, detailText4,
          detailText5, detailText6, detailText7, detailText8, detailText9, detailText10,
          detailText11);
    }
    // getResourceName converts the failed id into its package:type/entry form for the message; the
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
