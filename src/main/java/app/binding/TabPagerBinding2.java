/*
 * Exposes the tab pager, the divider and the title of the tab_pager layout, with the LinearLayout
 * root also available as contentLayout. Unlike most sibling bindings, bind casts the root before
 * any lookup. It then requires tabPager, divider and tabTitle in that order and throws a
 * NullPointerException naming the first missing id. inflate builds the tree and returns bind's
 * result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import app.R;

/** ViewBinding for layout.tab_pager. */
public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /** Same view as the root. */
  @NonNull
  public final LinearLayout contentLayout;

  /** Maps to {@code R.id.divider} in the paired layout resource. */
  @NonNull
  public final View divider;

  /** Maps to {@code R.id.tabTitle} in the paired layout resource. */
  @NonNull
  public final TextView titleText;

  /** Maps to {@code R.id.tabPager} in the paired layout resource. */
  @NonNull
  public final TabViewPager tabPager;

  private TabPagerBinding2(
      @NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout,
      @NonNull TabViewPager tabPager,
      @NonNull View divider,
      @NonNull TextView titleText
  ) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.tabPager = tabPager;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View view) {
    int id;
    // Because the cast runs first, a root of the wrong type throws ClassCastException even when
    // required children are missing.
    LinearLayout _root = (LinearLayout) view;
    missingId: {
      // Lookups run in the order tabPager, divider, tabTitle; a failure leaves id on the view that
      // was not found.
      id = R.id.tabPager;
      TabViewPager tabPager = ViewBindings.findChildViewById(view, id);
      if (tabPager == null) {
        break missingId;
      }
      id = R.id.divider;
      // The divider is typed as a plain View, so any view class with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The same root object is passed for both root and contentLayout.
      return new TabPagerBinding2(_root, _root, tabPager, divider, titleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, the inflater applies no parent-derived layout params to the root.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
