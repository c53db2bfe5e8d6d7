/*
 * Holds typed references to the views of the auto-complete form layout so callers can reach them
 * without repeated id lookups. Callers either call inflate, which creates the tree and then
 * delegates to bind, or pass an existing root straight to bind. bind looks up each required child
 * by id in a fixed order and builds an instance only when every one is found; otherwise it throws,
 * naming the first missing id. All fields are final and are set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.textinputlayout.AutoCompleteSelection;

public final class AutoCompleteFormBinding implements ViewBinding {
  /**
   * The root of this layout, can also be retrieved as {@link #getRoot}.
   */
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind fills it by casting the root rather than by looking it up.
   */
  public final LinearLayout contentLayout;

  public final AutoCompleteSelection firstSelection;

  public final AutoCompleteSelection secondSelection;

  public final Button submitButton;

  private AutoCompleteFormBinding(final LinearLayout rootView,
      final AutoCompleteSelection firstSelection,
      final AutoCompleteSelection secondSelection, final Button submitButton,
      final LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstSelection = firstSelection;
    this.secondSelection = secondSelection;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AutoCompleteFormBinding bind(View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out with id still holding that view's id, so the
    // code after the block can name it in the error.
    missingId: {
      id = app.resources2.ViewIds.firstSelection;
      AutoCompleteSelection firstSelection = ViewBindings.findChildViewById(rootView, id);
      if (firstSelection == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.secondSelection;
      AutoCompleteSelection secondSelection = ViewBindings.findChildViewById(rootView, id);
      if (secondSelection == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      return new AutoCompleteFormBinding((LinearLayout) rootView, firstSelection, secondSelection,
          submitButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AutoCompleteFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resid.LayoutIds.autoCompleteForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
