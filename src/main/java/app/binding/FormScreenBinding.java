/*
 * Binds the form_screen layout: eleven DisabledFilledTextInput fields, a page header, a
 * LinearLayout container and a ScrollView, all found by ID beneath a ConstraintLayout root. bind
 * checks them in a fixed order, and the first missing one stops binding with a
 * NullPointerException that names it. The root also serves as contentLayout, and any view of an
 * unexpected class ends binding with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.textinput.DisabledFilledTextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DisabledFilledTextInput topInput;

  @NonNull
  public final DisabledFilledTextInput secondInput;

  @NonNull
  public final DisabledFilledTextInput thirdInput;

  @NonNull
  public final DisabledFilledTextInput fourthInput;

  @NonNull
  public final DisabledFilledTextInput fifthInput;

  @NonNull
  public final DisabledFilledTextInput sixthInput;

  @NonNull
  public final DisabledFilledTextInput seventhInput;

  /**
   * Holds the same object as rootView, since bind takes it from the root by cast.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DisabledFilledTextInput eighthInput;

  @NonNull
  public final DisabledFilledTextInput ninthInput;

  @NonNull
  public final PageHeader header;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DisabledFilledTextInput tenthInput;

  @NonNull
  public final DisabledFilledTextInput eleventhInput;

  /**
   * Eleven parameters share the type DisabledFilledTextInput, so swapping two arguments at the
   * call site compiles without error and silently binds the wrong fields; the argument order in
   * bind must follow this list exactly.
   */
  private FormScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisabledFilledTextInput topInput,
      @NonNull DisabledFilledTextInput secondInput,
      @NonNull DisabledFilledTextInput thirdInput,
      @NonNull DisabledFilledTextInput fourthInput,
      @NonNull DisabledFilledTextInput fifthInput,
      @NonNull DisabledFilledTextInput sixthInput,
      @NonNull DisabledFilledTextInput seventhInput, @NonNull ConstraintLayout contentLayout,
      @NonNull DisabledFilledTextInput eighthInput, @NonNull DisabledFilledTextInput ninthInput,
      @NonNull PageHeader header, @NonNull LinearLayout linearContainer,
      @NonNull ScrollView scrollView, @NonNull DisabledFilledTextInput tenthInput,
      @NonNull DisabledFilledTextInput eleventhInput) {
    this.rootView = rootView;
    this.topInput = topInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.contentLayout = contentLayout;
    this.eighthInput = eighthInput;
    this.ninthInput = ninthInput;
    this.header = header;
    this.linearContainer = linearContainer;
    this.scrollView = scrollView;
    this.tenthInput = tenthInput;
    this.eleventhInput = eleventhInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root; the parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from topInput through seventhInput, then the root cast, then eighthInput,
    // ninthInput, formHeader, formContainer, formScrollView, tenthInput and eleventhInput. For
    // example, with both secondInput and formHeader missing, the exception names secondInput
    // alone.
    missingId: {
      id = R.id.topInput;
      // Each cast needs a DisabledFilledTextInput or a subclass; a view of another class with this
      // ID throws ClassCastException before the null check is reached.
      DisabledFilledTextInput topInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (topInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      DisabledFilledTextInput secondInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      DisabledFilledTextInput thirdInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      DisabledFilledTextInput fourthInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      DisabledFilledTextInput fifthInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.sixthInput;
      DisabledFilledTextInput sixthInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.seventhInput;
      DisabledFilledTextInput seventhInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (seventhInput == null) {
        break missingId;
      }

      // Placed between seventhInput and eighthInput, so a root of the wrong class is only detected
      // after the first seven inputs have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.eighthInput;
      DisabledFilledTextInput eighthInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (eighthInput == null) {
        break missingId;
      }

      id = R.id.ninthInput;
      DisabledFilledTextInput ninthInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (ninthInput == null) {
        break missingId;
      }

      id = R.id.formHeader;
      PageHeader header = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.formScrollView;
      // Requires an android.widget.ScrollView; a NestedScrollView with this ID does not extend it
      // and would fail the cast.
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tenthInput;
      DisabledFilledTextInput tenthInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (tenthInput == null) {
        break missingId;
      }

      id = R.id.eleventhInput;
      DisabledFilledTextInput eleventhInput = (DisabledFilledTextInput) ViewBindings.findChildViewById(rootView, id);
      if (eleventhInput == null) {
        break missingId;
      }

      // The root cast is repeated for the rootView parameter; it succeeds whenever the cast for
      // contentLayout did.
      return new FormScreenBinding((ConstraintLayout) rootView, topInput, secondInput,
          thirdInput, fourthInput, fifthInput, sixthInput, seventhInput, contentLayout,
          eighthInput, ninthInput, header, linearContainer, scrollView, tenthInput,
          eleventhInput);
    }
    // id still holds the last ID assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
