/*
 * Binds the details layout to typed fields: a ConstraintLayout root, thirteen children found by
 * id, and the root again under the name contentLayout. inflate builds the tree and defers to bind;
 * bind resolves each child in declaration order, stops at the first missing id and throws with
 * that id's resource name. A binding exists only if every child was found, so all fields are
 * non-null for its lifetime.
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

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Its three ConstraintLayout fields besides the root, header, footer and summary, are found by id
 * like the text fields; only contentLayout skips a lookup.
 */
public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView noteText;

  /**
   * Refers to the root view itself, not a separate child; this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Private; bind is the only caller and passes rootView for both root and contentLayout.
   */
  private DetailsBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView subtitleText,
      @NonNull TextView priceText, @NonNull TextView dateText, @NonNull TextView durationText,
      @NonNull ImageView iconImage, @NonNull TextView statusText,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView amountText,
      @NonNull TextView codeText, @NonNull ConstraintLayout summaryLayout,
      @NonNull TextView noteText, @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.footerLayout = footerLayout;
    this.amountText = amountText;
    this.codeText = codeText;
    this.summaryLayout = summaryLayout;
    this.noteText = noteText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the parent still provides layout params, then added
    // manually; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id is set before each lookup, so a break always leaves the failing id in it; falling through
    // the block means all thirteen lookups succeeded.
    missingId: {
      id = ViewIds.detailsTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailsHeaderLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.detailsSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detailsPriceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.detailsDateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.detailsDurationText;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The only image child; the cast throws ClassCastException if the view under this id is not
      // an ImageView.
      id = ViewIds.detailsIconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.detailsStatusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.detailsFooterLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.detailsAmountText;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.detailsCodeText;
      TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.detailsSummaryLayout;
      ConstraintLayout summaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = ViewIds.detailsNoteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // No id lookup is needed since this is rootView itself; the cast throws ClassCastException
      // if the root is not a ConstraintLayout, and it runs only after every child is found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new DetailsBinding((ConstraintLayout) rootView, titleText, headerLayout, subtitleText,
          priceText, dateText, durationText, iconImage, statusText, footerLayout, amountText,
          codeText, summaryLayout, noteText, contentLayout);
    }
    // Example: if detailsNoteText is absent, the twelve lookups before it succeed, id ends as
    // detailsNoteText and its package:type/entry name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
