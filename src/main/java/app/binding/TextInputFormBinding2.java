/*
 * Binds a text-input form layout: a large page header, three text views, an input field and two
 * action buttons on a ConstraintLayout root. bind resolves these seven children by id in a fixed
 * order, casts the root once it has found the header, and builds the instance only when all seven
 * are present. The first missing id ends the sequence in a NullPointerException carrying that id's
 * name. inflate inflates the form layout and delegates to bind, and contentLayout and the private
 * root are the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

public final class TextInputFormBinding2 implements ViewBinding {
  /**
   * The root of this layout, can also be retrieved as {@link #getRoot}.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ActionButton primaryButton;

  public final ActionButton secondaryButton;

  public final PageHeaderLarge header;

  public final TextView descriptionText;

  public final TextView titleText;

  public final TextInput input;

  public final TextView subtitleText;

  /**
   * The parameters run input, the three text views, header, then contentLayout and the buttons,
   * unlike the field order. titleText, subtitleText and descriptionText are all TextView, so
   * swapping two of them in the call below would still compile and bind the wrong view.
   */
  private TextInputFormBinding2(final ConstraintLayout rootView,
      final TextInput input, final TextView titleText,
      final TextView subtitleText, final TextView descriptionText,
      final PageHeaderLarge header, final ConstraintLayout contentLayout,
      final ActionButton primaryButton, final ActionButton secondaryButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.header = header;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.input = input;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextInputFormBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = app.resources2.ViewIds.input;
      TextInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.header;
      PageHeaderLarge header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Cast after the header lookup: a root that is not a ConstraintLayout throws
      // ClassCastException here, but only once the first five lookups have passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = app.resources2.ViewIds.primaryButton;
      ActionButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.secondaryButton;
      ActionButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so getRoot() and contentLayout return the
      // same object.
      return new TextInputFormBinding2((ConstraintLayout) rootView, input, titleText, subtitleText,
          descriptionText, header, contentLayout, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TextInputFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resid.LayoutIds.textInputForm, parent, false);
    // parent must be non-null when attachToParent is true. Adding is done here rather than by the
    // inflater, and bind still runs on the root afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
