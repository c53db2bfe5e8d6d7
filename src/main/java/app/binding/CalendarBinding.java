/*
 * Wraps the calendar layout's view tree in one object that holds its FrameLayout root and eighteen
 * child views as final fields, so callers use fields instead of repeated id lookups. Control
 * enters through inflate, which builds the tree and hands it to bind, or through bind directly for
 * a tree that already exists. bind resolves every child by id in a fixed order and constructs the
 * object only once all are found; the first missing id aborts with an exception naming that id.
 * The fields are final, so a binding stays tied to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.uikit.datepicker.DatePicker;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.android.material.button.MaterialButton;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding; the getRoot below meets that contract with a narrower FrameLayout return
 * type.
 */
public final class CalendarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object passed to bind, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final PageHeader pageHeader;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView helperText;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument was
   * found before any field is set.
   */
  private CalendarBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialButton materialButton, @NonNull PageHeader pageHeader,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CalendarPickerView calendarView,
      @NonNull RadioButton radioButton, @NonNull DatePicker datePicker, @NonNull View spacer,
      @NonNull TextView label, @NonNull RadioButton secondRadioButton,
      @NonNull ConstraintLayout secondaryLayout, @NonNull RadioGroup radioGroup,
      @NonNull TextView valueText, @NonNull ScrollView scrollView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull TextView footerText, @NonNull TextView helperText) {
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.materialButton = materialButton;
    this.pageHeader = pageHeader;
    this.coordinatorLayout = coordinatorLayout;
    this.calendarView = calendarView;
    this.radioButton = radioButton;
    this.datePicker = datePicker;
    this.spacer = spacer;
    this.label = label;
    this.secondRadioButton = secondRadioButton;
    this.secondaryLayout = secondaryLayout;
    this.radioGroup = radioGroup;
    this.valueText = valueText;
    this.scrollView = scrollView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
    this.helperText = helperText;
  }

  /**
   * Overrides ViewBinding.getRoot without the annotation; the covariant FrameLayout return type
   * spares callers a cast.
   */
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent still supplies layout params for
    // the new root, and then adds it by hand below; when attaching, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree in both cases, so a layout lacking any required id fails here
    // rather than at first use.
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required child is absent, and ClassCastException if the root
   * is not a FrameLayout or a child's widget type differs from its cast.
   */
  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Every lookup assigns id before searching, so at a break id always holds the id that failed;
    // reaching the end of the block means all eighteen were found and the method has returned.
    missingId: {
      id = ViewIds.calendarLayout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing carries this id.
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.calendarButton;
      MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = ViewIds.calendarPageHeader;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.calendarCoordinator;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.calendarView;
      CalendarPickerView calendarView = (CalendarPickerView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.radioButton;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.datePicker;
      DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.secondRadioButton;
      RadioButton secondRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryLayout;
      ConstraintLayout secondaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = ViewIds.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The scrollView id is also used by the search form layout; the lookup is scoped to this
      // root, and here the view must be a plain ScrollView for the cast to succeed.
      id = ViewIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.helperText;
      TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // The root cast comes last, after every child is confirmed, so a missing child is reported
      // before a wrong root type.
      return new CalendarBinding((FrameLayout) rootView, constraintLayout, materialButton,
          pageHeader, coordinatorLayout, calendarView, radioButton, datePicker, spacer, label,
          secondRadioButton, secondaryLayout, radioGroup, valueText, scrollView, topDivider,
          bottomDivider, footerText, helperText);
    }
    // Turns the numeric id into its package:type/entry name for the message; for example, if the
    // page header is absent, the layout and button above were found, id holds calendarPageHeader
    // and its name is appended. getResourceName throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
