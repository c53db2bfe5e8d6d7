/*
 * Binds a layout with a LinearLayout root, a title TextView and an inner LinearLayout found by id.
 * inflate creates the tree and delegates to bind, which resolves the title and then the list
 * container and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  /**
   * A child LinearLayout found by id, separate from the root although both have the same type.
   */
  @NonNull
  public final LinearLayout listLayout;

  private TitleListBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull LinearLayout listLayout) {
    this.root = root;
    this.titleText = titleText;
    this.listLayout = listLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached to keep the parent's layout params, then attached by hand; a null parent
    // cannot be used with attachToParent true.
    View root = inflater.inflate(LayoutIds.titleList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.listTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The search starts at the root's children, so the root itself is never returned here even
      // though it is also a LinearLayout.
      id = ViewIds.listLayout;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // For example, a layout with a title but no list container breaks at the step above and
      // reports listLayout.
      return new TitleListBinding((LinearLayout) rootView, titleText, listLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
