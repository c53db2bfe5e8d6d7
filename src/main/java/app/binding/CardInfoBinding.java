/*
 * Binds the card_info layout, whose root must be a CardView, to a photo image and three text
 * views. inflate creates the tree and delegates to bind. bind looks up each child by ID in a fixed
 * order and aborts at the first one missing, with a NullPointerException naming that ID. The
 * card_heading_text and card_body_text IDs are also used by button_card, but here they fill
 * subtitleText and detailText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.resources2.ViewIds;
import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  private CardInfoBinding(@NonNull CardView rootView, @NonNull ImageView photoImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the view stays detached. Only attachToParent decides
    // whether addView runs.
    View root = inflater.inflate(LayoutIds.card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it identifies exactly the view that was
    // not found.
    missingId: {
      id = ViewIds.card_photo_image;
      ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ViewIds.card_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The heading ID feeds subtitleText and the body ID feeds detailText; the title comes from
      // card_title_text above.
      id = ViewIds.card_heading_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.card_body_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a non-CardView root surfaces as
      // ClassCastException rather than a missing-ID error.
      return new CardInfoBinding((CardView) rootView, photoImage, titleText, subtitleText,
          detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
