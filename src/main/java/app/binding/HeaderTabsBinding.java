/*
 * Binds the header_tabs layout: a LinearLayout root holding a page header and a tab view pager.
 * inflate builds the tree and passes its root to bind. bind looks up header_layout and then
 * tab_view_pager, and constructs the binding or throws NullPointerException naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import app.R;

public final class HeaderTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageHeader headerLayout;

  @NonNull
  public final TabViewPager tabViewPager;

  private HeaderTabsBinding(@NonNull LinearLayout rootView, @NonNull PageHeader headerLayout,
      @NonNull TabViewPager tabViewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tabViewPager = tabViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root instead of parent; parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.header_tabs, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.header_layout;
      PageHeader headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Reached only after header_layout was found; a null here reports tab_view_pager.
      id = R.id.tab_view_pager;
      TabViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new HeaderTabsBinding((LinearLayout) rootView, headerLayout, tabViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
