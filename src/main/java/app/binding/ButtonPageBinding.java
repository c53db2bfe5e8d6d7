/*
 * Binds the button_page layout: inflate creates the tree and bind fetches the action button, page
 * header, scroll view and inner LinearLayout by ID. The ConstraintLayout root doubles as
 * contentLayout. A missing child ends in a NullPointerException that names its ID, and a view of
 * the wrong class ends in a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PageHeader header;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout linearContainer;

  private ButtonPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout contentLayout, @NonNull PageHeader header,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout linearContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.header = header;
    this.scrollView = scrollView;
    this.linearContainer = linearContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and attachment is done by hand below, so root is always the inflated
    // layout and never the parent.
    View root = inflater.inflate(R.layout.button_page, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared throw, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById only looks at its descendants; a
      // root of another class throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.pageHeader;
      PageHeader header = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pageScrollView;
      // The cast needs a NestedScrollView or a subclass; a plain ScrollView with this ID would
      // throw ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.pageContainer;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      return new ButtonPageBinding((ConstraintLayout) rootView, actionButton, contentLayout, header,
          scrollView, linearContainer);
    }
    // For example, if pageHeader is absent, the block breaks after the actionButton lookup has
    // succeeded, and the message names pageHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
