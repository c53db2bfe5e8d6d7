/*
 * Binds the image_text_4 layout: a ConstraintLayout root with an icon and three text views.
 * inflate creates the tree and hands its root to bind. bind checks airport_notice, icon, sentence
 * and sentence_two in that order and reuses the root as clImageText. A missing view raises
 * NullPointerException with its resource name; otherwise the binding holds all the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ImageTextBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportNotice;

  /**
   * Same view as rootView; it is set from the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clImageText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView sentence;

  @NonNull
  public final TextView sentenceTwo;

  private ImageTextBinding4(@NonNull ConstraintLayout rootView, @NonNull TextView airportNotice,
      @NonNull ConstraintLayout clImageText, @NonNull ImageView icon,
      @NonNull TextView sentence, @NonNull TextView sentenceTwo) {
    this.rootView = rootView;
    this.airportNotice = airportNotice;
    this.clImageText = clImageText;
    this.icon = icon;
    this.sentence = sentence;
    this.sentenceTwo = sentenceTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attach stays false so the returned view is the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.image_text_4, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding4 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.airport_notice;
      TextView airportNotice = ViewBindings.findChildViewById(rootView, id);
      if (airportNotice == null) {
        break missingId;
      }

      // The root is cast here, after airport_notice has passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once that first lookup succeeds.
      ConstraintLayout clImageText = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sentence;
      TextView sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      id = R.id.sentence_two;
      TextView sentenceTwo = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTwo == null) {
        break missingId;
      }

      // clImageText fills both the root and its own field, so getRoot() returns the same view as
      // clImageText.
      return new ImageTextBinding4(clImageText, airportNotice, clImageText, icon, sentence,
          sentenceTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
