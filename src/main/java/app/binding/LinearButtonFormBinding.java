/*
 * Binds the linear_button_form layout, whose root must be a LinearLayout, to a submit button, a
 * logo image, a separator and four labels. inflate builds the tree and delegates to bind. bind
 * resolves the seven IDs in order and creates the binding only when every one is present. A
 * missing view raises a NullPointerException with its resource name, and a view of the wrong type
 * raises ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources2.ViewIds;
import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearButtonFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the submit_button ID, which the registration form binding also looks up, so both
   * layouts declare a view with that ID.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  private LinearButtonFormBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
      @NonNull ImageView logoImage, @NonNull View separatorView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.logoImage = logoImage;
    this.separatorView = separatorView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearButtonFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while the view stays unattached. addView follows only
    // on request.
    View root = inflater.inflate(LayoutIds.linear_button_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearButtonFormBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failing ID, so the error reports the earliest missing view in
    // this order.
    missingId: {
      id = ViewIds.submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.form_logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.form_separator;
      // The separator is kept untyped, so any view with this ID satisfies the lookup.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The four labels are all TextView, so only their IDs tell them apart.
      id = ViewIds.form_first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.form_second_label;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.form_third_label;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.form_fourth_label;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The four labels share one type, so argument order alone decides which field receives which
      // view. A swap would compile unnoticed.
      return new LinearButtonFormBinding((LinearLayout) rootView, submitButton, logoImage,
          separatorView, firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    // getResourceName turns the failing numeric ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
