/*
 * Binds the material_card_detail layout, rooted in a MaterialCardView, to nineteen child views:
 * two ConstraintLayouts, a Barrier, a header image and fifteen text views. inflate creates the
 * tree and passes it to bind. bind resolves every ID in a fixed sequence. The binding is built
 * only when all nineteen are present. Otherwise a NullPointerException names the first missing ID.
 * Each lookup's cast, and the final root cast, raise ClassCastException if the view has another
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.resources2.ViewIds;
import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaterialCardDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A Barrier draws nothing, but it is still a View with an ID in the tree, which is why the same
   * lookup that finds ordinary children finds it.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ImageView headerImage;

  /**
   * A second ConstraintLayout distinct from contentLayout; both are found by ID anywhere below the
   * root.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView totalText;

  private MaterialCardDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Barrier contentBarrier,
      @NonNull ImageView headerImage, @NonNull ConstraintLayout detailLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView locationText,
      @NonNull TextView statusText, @NonNull TextView codeText, @NonNull TextView amountText,
      @NonNull TextView noteText, @NonNull TextView typeText, @NonNull TextView nameText,
      @NonNull TextView countText, @NonNull TextView rateText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentBarrier = contentBarrier;
    this.headerImage = headerImage;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.statusText = statusText;
    this.codeText = codeText;
    this.amountText = amountText;
    this.noteText = noteText;
    this.typeText = typeText;
    this.nameText = nameText;
    this.countText = countText;
    this.rateText = rateText;
    this.totalText = totalText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params and stays detached unless
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.material_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCardDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets all nineteen lookups share one failure path. id always holds the ID
    // of the lookup that failed.
    missingId: {
      id = ViewIds.detail_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast to Barrier fails with ClassCastException if a view of another type carries this
      // ID.
      id = ViewIds.detail_content_barrier;
      Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = ViewIds.detail_header_image;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.detail_layout;
      ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // The fifteen text lookups follow the same order as the constructor parameters. A tree
      // missing several of them reports only the earliest in this order.
      id = ViewIds.detail_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detail_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Every text view from here on is a plain TextView, so a wrong type is caught only at the
      // cast. The ID names alone map each view to its field.
      id = ViewIds.detail_price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.detail_date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.detail_time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.detail_location_text;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = ViewIds.detail_status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.detail_code_text;
      TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.detail_amount_text;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.detail_note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.detail_type_text;
      TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = ViewIds.detail_name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.detail_count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.detail_rate_text;
      TextView rateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = ViewIds.detail_total_text;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Fifteen consecutive TextView arguments mean a reordering would still compile and would
      // silently bind the wrong text to a field. The list must stay aligned with the constructor.
      return new MaterialCardDetailBinding((MaterialCardView) rootView, contentLayout,
          contentBarrier, headerImage, detailLayout, titleText, subtitleText, priceText, dateText,
          timeText, locationText, statusText, codeText, amountText, noteText, typeText, nameText,
          countText, rateText, totalText);
    }
    // Only one ID is reported per failure. Fixing it and running again may expose the next missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
