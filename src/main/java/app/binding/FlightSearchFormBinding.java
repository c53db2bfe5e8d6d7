/*
 * Gives typed access to the views of the flight_search_form layout, so callers reach the airline,
 * flight number and selection inputs, the label, the tab selector and the submit button without
 * looking each one up. inflate builds the layout and passes its root to bind, which looks up every
 * required child by id in a fixed order and throws on the first one it cannot find. Only when all
 * seven children are found does bind call the private constructor, so a binding never holds a null
 * field. The root LinearLayout is stored twice: once as the value returned by getRoot and once as
 * formContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.dalrotia.mdp.uiKitCommon.textinput.AirlineSelectionTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.FlightNumberTextInput;
import com.dalrotia.mdp.uiKitCommon.textinputlayout.AutoCompleteSelection;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

public final class FlightSearchFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AirlineSelectionTextInput airlineInput;

  @NonNull
  public final AutoCompleteSelection selectionInput;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FlightNumberTextInput flightNumberInput;

  @NonNull
  public final LinearLayout inputContainer;

  /**
   * Holds the same object as rootLayout, because bind passes rootView for both, so changes made
   * through formContainer also affect getRoot().
   */
  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TabSelector tabSelector;

  private FlightSearchFormBinding(@NonNull LinearLayout rootLayout,
      @NonNull AirlineSelectionTextInput airlineInput,
      @NonNull AutoCompleteSelection selectionInput, @NonNull TextView labelText,
      @NonNull FlightNumberTextInput flightNumberInput, @NonNull LinearLayout inputContainer,
      @NonNull LinearLayout formContainer, @NonNull Button submitButton,
      @NonNull TabSelector tabSelector) {
    this.rootLayout = rootLayout;
    this.airlineInput = airlineInput;
    this.selectionInput = selectionInput;
    this.labelText = labelText;
    this.flightNumberInput = flightNumberInput;
    this.inputContainer = inputContainer;
    this.formContainer = formContainer;
    this.submitButton = submitButton;
    this.tabSelector = tabSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FlightSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view. Attaching is then done by hand below, so bind always receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.flight_search_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightSearchFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last id tried is still readable after a break,
    // where the error message is built from it.
    int id;
    // Any missing child view leaves this block with its id still in "id".
    missingId: {
      // Each lookup searches the views below rootView, not rootView itself. The order of the
      // lookups sets which id is reported when several are missing: if both airline_input and
      // tab_selector are absent, only airline_input is named.
      id = R.id.airline_input;
      AirlineSelectionTextInput airlineInput = ViewBindings.findChildViewById(rootView, id);
      if (airlineInput == null) {
        break missingId;
      }

      id = R.id.selection_input;
      AutoCompleteSelection selectionInput = ViewBindings.findChildViewById(rootView, id);
      if (selectionInput == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.flight_number_input;
      FlightNumberTextInput flightNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberInput == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // The root view itself is also exposed as the form container.
      LinearLayout formContainer = (LinearLayout) rootView;

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tab_selector;
      TabSelector tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException here instead of reporting a missing id.
      return new FlightSearchFormBinding((LinearLayout) rootView, airlineInput, selectionInput,
          labelText, flightNumberInput, inputContainer, formContainer, submitButton, tabSelector);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // exact view that is missing, for example one ending in id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
