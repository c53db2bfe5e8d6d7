package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.detail_panel. */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /** Maps to {@code R.id.buttonContainer} in the paired layout resource. */
  @NonNull
  public final ConstraintLayout detailLayout;

  /** Same view as the root. */
  @NonNull
  public final ConstraintLayout contentLayout;

  /** Maps to {@code R.id.footerRow} in the paired layout resource. */
  @NonNull
  public final LinearLayout footerLayout;

  /** Maps to {@code R.id.frame} in the paired layout resource. */
  @NonNull
  public final FrameLayout frame;

  /** Maps to {@code R.id.footerText} in the paired layout resource. */
  @NonNull
  public final TextView footerText;

  /** Maps to {@code R.id.footerIcon1} in the paired layout resource. */
  @NonNull
  public final ImageView icon1;

  /** Maps to {@code R.id.footerIcon2} in the paired layout resource. */
  @NonNull
  public final ImageView icon2;

  /** Maps to {@code R.id.footerIcon3} in the paired layout resource. */
  @NonNull
  public final ImageView icon3;

  /** Maps to {@code R.id.image} in the paired layout resource. */
  @NonNull
  public final ImageView image;

  /** Maps to {@code R.id.title} in the paired layout resource. */
  @NonNull
  public final TextView titleText;

  /**
   * The eleven parameters include three ConstraintLayouts, four ImageViews and two TextViews.
   * Swapping arguments of the same type compiles but binds the wrong views, so keep them aligned
   * with bind's call.
   */
  private DetailPanelBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView image,
      @NonNull ConstraintLayout detailLayout,
      @NonNull LinearLayout footerLayout,
      @NonNull ImageView icon1,
      @NonNull ImageView icon2,
      @NonNull ImageView icon3,
      @NonNull FrameLayout frame,
      @NonNull TextView footerText
  ) {
    this.root = root;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.image = image;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.frame = frame;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup. A break leaves the first absent ID in the order title, image,
    // buttonContainer, footerRow, footerIcon1 to 3, frame, footerText.
    missingId: {
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens once title is found. A non-ConstraintLayout root throws
      // ClassCastException only if title exists.
      ConstraintLayout _root = (ConstraintLayout) view;
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      // detailLayout is a separate ConstraintLayout under the root. Because the search excludes
      // view itself, the root cannot stand in for it.
      id = R.id.buttonContainer;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(view, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerIcon1;
      ImageView icon1 = ViewBindings.findChildViewById(view, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.footerIcon2;
      ImageView icon2 = ViewBindings.findChildViewById(view, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.footerIcon3;
      ImageView icon3 = ViewBindings.findChildViewById(view, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(view, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(view, id);
      if (footerText == null) {
        break missingId;
      }

      // _root goes in twice, as root and as contentLayout. detailLayout is the child found above,
      // not the root.
      return new DetailPanelBinding(_root, titleText, _root, image, detailLayout, footerLayout,
          icon1, icon2, icon3, frame, footerText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Returning the inflated detail_panel root rather than parent requires attachToRoot false.
    // Attachment follows via addView.
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
