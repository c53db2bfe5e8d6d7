/*
 * Exposes the five image views of the icon_strip layout, all held in a LinearLayout root. bind
 * looks up icon1 through icon5 in ascending order and casts the root only after all five are
 * found. It throws a NullPointerException naming the first missing id. inflate creates the tree,
 * appends it to the parent on request, and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.icon_strip. */
public final class IconStripBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each icon field holds the descendant whose id has the same name; for example, icon1 holds the
   * view with R.id.icon1.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  private IconStripBinding(
      @NonNull LinearLayout root,
      @NonNull ImageView icon1,
      @NonNull ImageView icon2,
      @NonNull ImageView icon3,
      @NonNull ImageView icon4,
      @NonNull ImageView icon5
  ) {
    this.root = root;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IconStripBinding bind(@NonNull View view) {
    int id;
    // Each id is assigned before its search, so a failure partway through reports the right view.
    // If icon3 is missing, id stays R.id.icon3 and icons 4 and 5 are never searched.
    missingId: {
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(view, id);
      if (icon1 == null) {
        break missingId;
      }
      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(view, id);
      if (icon2 == null) {
        break missingId;
      }
      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(view, id);
      if (icon3 == null) {
        break missingId;
      }
      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(view, id);
      if (icon4 == null) {
        break missingId;
      }
      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(view, id);
      if (icon5 == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after all five icons
      // were found.
      return new IconStripBinding((LinearLayout) view, icon1, icon2, icon3, icon4, icon5);
    }
    String missingId = view.getResources().getResourceName(id);
    // String concatenation here produces the same message as concat in the sibling bindings.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static IconStripBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; adding the root to the parent is
    // left to the explicit addView.
    View root = inflater.inflate(R.layout.icon_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
