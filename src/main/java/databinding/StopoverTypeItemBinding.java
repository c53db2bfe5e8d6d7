/*
 * Binds the stopover-type row layout's radio button and two labels to fields, for code that fills
 * a row without looking views up again. inflate creates the row from its resource and passes the
 * root to bind. bind finds the three views by id in a fixed order and throws on the first missing
 * one. It carries no nullability annotations, but every field is set from a lookup that has passed
 * its null check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.stopover_type_item: a radio button with the direction and city labels. */
public final class StopoverTypeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RadioButton radioButton;

  public final TextView labelText;

  public final TextView cityText;

  private StopoverTypeItemBinding(ConstraintLayout rootView, RadioButton radioButton,
      TextView labelText, TextView cityText) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.labelText = labelText;
    this.cityText = cityText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StopoverTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the row itself comes back, not parent; passing attachToParent
    // true with a null parent cannot reach addView safely.
    View root = inflater.inflate(R.layout.stopover_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StopoverTypeItemBinding bind(View rootView) {
    int id;
    // Lookups run radioButton, labelText, cityText; id always holds the one being tried, so on a
    // break the exception reports that view and the later ones are not tried.
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new StopoverTypeItemBinding((ConstraintLayout) rootView, radioButton, labelText,
          cityText);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
