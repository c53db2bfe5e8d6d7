/*
 * Binds the details_list layout, resolving eighteen views by id plus the ConstraintLayout root
 * into final fields. inflate builds the tree and passes its root to bind. bind walks the ids in a
 * fixed order and stops at the first one that is not found; otherwise it passes the root twice to
 * the private constructor, once as rootView and once as clFlightDetails. Callers therefore get
 * either a binding whose every field is non-null or a NullPointerException naming the missing
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DetailsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baggageInfo;

  @NonNull
  public final TextView boardingTerminal;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clFlightDetails;

  @NonNull
  public final TextView departAirport;

  @NonNull
  public final TextView depratureDate;

  @NonNull
  public final TextView depratureTime;

  @NonNull
  public final LinearLayout llDepartFlightDetails;

  @NonNull
  public final LinearLayout llReturnFlightDetails;

  @NonNull
  public final TextView returnAirport;

  @NonNull
  public final TextView returnTime;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  /**
   * Found by id, not taken from the root the way clFlightDetails is.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * Private, so only bind calls it, after every argument has passed its null check; the first and
   * fourth arguments receive the same root view.
   */
  private DetailsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baggageInfo, @NonNull TextView boardingTerminal,
      @NonNull ConstraintLayout clFlightDetails, @NonNull TextView departAirport,
      @NonNull TextView depratureDate, @NonNull TextView depratureTime,
      @NonNull LinearLayout llDepartFlightDetails, @NonNull LinearLayout llReturnFlightDetails,
      @NonNull TextView returnAirport, @NonNull TextView returnTime,
      @NonNull TextView firstText, @NonNull LinearLayout firstRow, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull ConstraintLayout detailsLayout) {
    this.rootView = rootView;
    this.baggageInfo = baggageInfo;
    this.boardingTerminal = boardingTerminal;
    this.clFlightDetails = clFlightDetails;
    this.departAirport = departAirport;
    this.depratureDate = depratureDate;
    this.depratureTime = depratureTime;
    this.llDepartFlightDetails = llDepartFlightDetails;
    this.llReturnFlightDetails = llReturnFlightDetails;
    this.returnAirport = returnAirport;
    this.returnTime = returnTime;
    this.firstText = firstText;
    this.firstRow = firstRow;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.detailsLayout = detailsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; with attach false it returns the inflated
    // root, which is what bind must receive.
    View root = inflater.inflate(R.layout.details_list, parent, false);
    // A caller that passes attachToParent true must also pass a non-null parent, because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.baggage_info;
      // Each lookup below follows the same pattern: id is assigned first and the lookup comes
      // second, so when the result is null the break leaves id naming this view.
      TextView baggageInfo = ViewBindings.findChildViewById(rootView, id);
      if (baggageInfo == null) {
        break missingId;
      }

      id = R.id.boarding_terminal;
      TextView boardingTerminal = ViewBindings.findChildViewById(rootView, id);
      if (boardingTerminal == null) {
        break missingId;
      }

      // Taken straight from rootView with no id check. The cast throws ClassCastException if the
      // root of details_list is not a ConstraintLayout, and that happens before any later lookup
      // runs.
      ConstraintLayout clFlightDetails = (ConstraintLayout) rootView;

      id = R.id.depart_airport;
      TextView departAirport = ViewBindings.findChildViewById(rootView, id);
      if (departAirport == null) {
        break missingId;
      }

      id = R.id.deprature_date;
      TextView depratureDate = ViewBindings.findChildViewById(rootView, id);
      if (depratureDate == null) {
        break missingId;
      }

      id = R.id.deprature_time;
      TextView depratureTime = ViewBindings.findChildViewById(rootView, id);
      if (depratureTime == null) {
        break missingId;
      }

      id = R.id.ll_depart_flight_details;
      LinearLayout llDepartFlightDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDepartFlightDetails == null) {
        break missingId;
      }

      id = R.id.ll_return_flight_details;
      LinearLayout llReturnFlightDetails = ViewBindings.findChildViewById(rootView, id);
      if (llReturnFlightDetails == null) {
        break missingId;
      }

      id = R.id.return_airport;
      TextView returnAirport = ViewBindings.findChildViewById(rootView, id);
      if (returnAirport == null) {
        break missingId;
      }

      id = R.id.return_time;
      TextView returnTime = ViewBindings.findChildViewById(rootView, id);
      if (returnTime == null) {
        break missingId;
      }

      // The seven text fields and first_row are checked after the flight fields. So if, say, both
      // return_time and fifth_text are missing, the error names return_time.
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      // details_layout is the last id checked; getting past it means all eighteen lookups found a
      // view.
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // clFlightDetails is passed both as the root and as its own field, so getRoot() and
      // clFlightDetails return the same view.
      return new DetailsListBinding(clFlightDetails, baggageInfo, boardingTerminal,
          clFlightDetails, departAirport, depratureDate, depratureTime, llDepartFlightDetails,
          llReturnFlightDetails, returnAirport, returnTime, firstText, firstRow, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, detailsLayout);
    }
    // Runs only after a break. getResourceName converts the failing id into its package:type/name
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
