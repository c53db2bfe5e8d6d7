/*
 * Binds the item detail layout, which nests five rows. bind looks up the header, then each row
 * view, binding every row through FlightDetailsBinding.bind as soon as it is found, then the icon,
 * footer layout and caption; the first absent id ends the search with a NullPointerException
 * naming it. The finished binding exposes the row bindings rather than the raw row views, so
 * callers reach a row's children through rowOne to rowFive.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  /**
   * Row fields hold nested binding objects built from the row views, not the views themselves.
   */
  @NonNull
  public final FlightDetailsBinding rowOne;

  @NonNull
  public final FlightDetailsBinding rowTwo;

  @NonNull
  public final FlightDetailsBinding rowThree;

  @NonNull
  public final FlightDetailsBinding rowFour;

  @NonNull
  public final FlightDetailsBinding rowFive;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView caption;

  private ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
      @NonNull FlightDetailsBinding rowOne, @NonNull FlightDetailsBinding rowTwo,
      @NonNull FlightDetailsBinding rowThree, @NonNull FlightDetailsBinding rowFour,
      @NonNull FlightDetailsBinding rowFive, @NonNull ImageView icon,
      @NonNull LinearLayout footerLayout, @NonNull TextView caption) {
    this.rootView = rootView;
    this.header = header;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.icon = icon;
    this.footerLayout = footerLayout;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.itemDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.itemDetailHeader;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.itemDetailRowOne;
      // Each row is fetched as a plain View because only its presence is checked here; its typed
      // children are resolved by the nested bind call that follows.
      View rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }
      // Anything this nested call throws is not caught here and leaves bind directly, so a fault
      // inside row one surfaces before rows two to five, the icon, footer or caption are checked.
      FlightDetailsBinding binding_rowOne = FlightDetailsBinding.bind(rowOne);

      id = ViewIds.itemDetailRowTwo;
      View rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }
      FlightDetailsBinding binding_rowTwo = FlightDetailsBinding.bind(rowTwo);

      id = ViewIds.itemDetailRowThree;
      View rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }
      FlightDetailsBinding binding_rowThree = FlightDetailsBinding.bind(rowThree);

      id = ViewIds.itemDetailRowFour;
      View rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }
      FlightDetailsBinding binding_rowFour = FlightDetailsBinding.bind(rowFour);

      id = ViewIds.itemDetailRowFive;
      View rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }
      FlightDetailsBinding binding_rowFive = FlightDetailsBinding.bind(rowFive);

      // The icon is only looked up after all five rows have been bound; if row three and the icon
      // are both missing, row three's id is the one reported.
      id = ViewIds.itemDetailIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.itemDetailFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.itemDetailCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every lookup and row binding has succeeded.
      return new ItemDetailBinding((ConstraintLayout) rootView, header, binding_rowOne,
          binding_rowTwo, binding_rowThree, binding_rowFour, binding_rowFive, icon, footerLayout,
          caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
