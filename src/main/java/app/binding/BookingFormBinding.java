/*
 * Binds the booking_form layout, a LinearLayout root holding three text input widgets, a check
 * button and a fields container. inflate creates the tree and hands the root to bind. bind
 * resolves each id in turn, reuses the root as bookingRefWrapper, and constructs the binding only
 * when every lookup has succeeded. A missing view ends in a NullPointerException carrying that
 * view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.textinput.BookingRefTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.LastNameTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.TicketNumberTextInput;

import app.R;

public final class BookingFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookingRefTextInput bookingRefTextInput;

  /**
   * Holds the same LinearLayout as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout bookingRefWrapper;

  @NonNull
  public final Button checkBookingBtn;

  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final LastNameTextInput lastNameTextInput;

  @NonNull
  public final TicketNumberTextInput ticketNumberTextInput;

  private BookingFormBinding(@NonNull LinearLayout rootView,
      @NonNull BookingRefTextInput bookingRefTextInput,
      @NonNull LinearLayout bookingRefWrapper, @NonNull Button checkBookingBtn,
      @NonNull LinearLayout fieldsLayout, @NonNull LastNameTextInput lastNameTextInput,
      @NonNull TicketNumberTextInput ticketNumberTextInput) {
    this.rootView = rootView;
    this.bookingRefTextInput = bookingRefTextInput;
    this.bookingRefWrapper = bookingRefWrapper;
    this.checkBookingBtn = checkBookingBtn;
    this.fieldsLayout = fieldsLayout;
    this.lastNameTextInput = lastNameTextInput;
    this.ticketNumberTextInput = ticketNumberTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while keeping the
    // returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.booking_form, parent, false);
    // addView is called on parent without a null check, so a caller that asks to attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.booking_ref_text_input;
      BookingRefTextInput bookingRefTextInput = ViewBindings.findChildViewById(rootView, id);
      if (bookingRefTextInput == null) {
        break missingId;
      }

      // The wrapper is the root itself, so no id is checked here; this cast throws
      // ClassCastException if the root of booking_form is not a LinearLayout.
      LinearLayout bookingRefWrapper = (LinearLayout) rootView;

      id = R.id.check_booking_btn;
      Button checkBookingBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBookingBtn == null) {
        break missingId;
      }

      id = R.id.fields_layout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.last_name_text_input;
      LastNameTextInput lastNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInput == null) {
        break missingId;
      }

      id = R.id.ticket_number_text_input;
      TicketNumberTextInput ticketNumberTextInput = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberTextInput == null) {
        break missingId;
      }

      return new BookingFormBinding((LinearLayout) rootView, bookingRefTextInput, bookingRefWrapper,
          checkBookingBtn, fieldsLayout, lastNameTextInput, ticketNumberTextInput);
    }
    // Only a break reaches this point. getResourceName turns the int id into its full resource
    // name for the message. For example, a missing check_booking_btn is reported here after
    // booking_ref_text_input has already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
