/*
 * Binds the stopover section layout: a LinearLayout root with seven required views, namely a
 * stopover label, the empty and filled stopover sections, an add label, a night count label, an
 * add button and an edit button. No view carries a nullness annotation, but bind still requires
 * all seven. It looks them up in order below the root and throws a NullPointerException with the
 * resource name of the first one missing. inflate creates R.layout.stopover_section and always
 * goes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.stopover_section: the empty and the filled state of the stopover section. */
public final class StopoverSectionBinding implements ViewBinding {
  /**
   * Always a LinearLayout, because bind casts the root to that type.
   */
  private final LinearLayout rootView;

  public final TextView stopoverLabel;

  public final LinearLayout emptyStopoverSection;

  public final TextView addStopoverLabel;

  public final LinearLayout filledStopoverSection;

  public final TextView nightCountLabel;

  public final ImageView addStopoverButton;

  public final Button editStopoverButton;

  private StopoverSectionBinding(LinearLayout rootView, TextView stopoverLabel,
      LinearLayout emptyStopoverSection, TextView addStopoverLabel,
      LinearLayout filledStopoverSection, TextView nightCountLabel, ImageView addStopoverButton,
      Button editStopoverButton) {
    this.rootView = rootView;
    this.stopoverLabel = stopoverLabel;
    this.emptyStopoverSection = emptyStopoverSection;
    this.addStopoverLabel = addStopoverLabel;
    this.filledStopoverSection = filledStopoverSection;
    this.nightCountLabel = nightCountLabel;
    this.addStopoverButton = addStopoverButton;
    this.editStopoverButton = editStopoverButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StopoverSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent lends its layout params to the root during inflation, and attachToParent alone
    // decides whether the root is added to it.
    View root = inflater.inflate(R.layout.stopover_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StopoverSectionBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming that view, so the message after
    // it points at the first missing view in the order checked here. For example, a layout lacking
    // both nightCountLabel and editStopoverButton reports nightCountLabel.
    missingId: {
      id = R.id.stopoverLabel;
      TextView stopoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopoverLabel == null) {
        break missingId;
      }

      id = R.id.emptyStopoverSection;
      LinearLayout emptyStopoverSection = ViewBindings.findChildViewById(rootView, id);
      if (emptyStopoverSection == null) {
        break missingId;
      }

      id = R.id.addStopoverLabel;
      TextView addStopoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (addStopoverLabel == null) {
        break missingId;
      }

      id = R.id.filledStopoverSection;
      LinearLayout filledStopoverSection = ViewBindings.findChildViewById(rootView, id);
      if (filledStopoverSection == null) {
        break missingId;
      }

      id = R.id.nightCountLabel;
      TextView nightCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (nightCountLabel == null) {
        break missingId;
      }

      id = R.id.addStopoverButton;
      ImageView addStopoverButton = ViewBindings.findChildViewById(rootView, id);
      if (addStopoverButton == null) {
        break missingId;
      }

      id = R.id.editStopoverButton;
      Button editStopoverButton = ViewBindings.findChildViewById(rootView, id);
      if (editStopoverButton == null) {
        break missingId;
      }

      return new StopoverSectionBinding((LinearLayout) rootView, stopoverLabel,
          emptyStopoverSection, addStopoverLabel, filledStopoverSection, nightCountLabel,
          addStopoverButton, editStopoverButton);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
