/*
 * Gives typed access to a layout with a page header, a tab view pager and a content frame stacked
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * the three children by id and returns the binding, or throws naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHeaderTabBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PageHeader checkinHeader;

  public final TabViewPager checkinViewPager;

  public final FrameLayout layout;

  private PageHeaderTabBinding(LinearLayout rootView, PageHeader header, TabViewPager pager,
      FrameLayout layout) {
    this.rootView = rootView;
    this.checkinHeader = header;
    this.checkinViewPager = pager;
    this.layout = layout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order of checks: header, pager, content frame. The first null stops the search, and its id is
   * the one named in the exception.
   */
  public static PageHeaderTabBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.pageHeader;
      PageHeader header = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.tabPager;
      TabViewPager pager = (TabViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.tabContentFrame;
      FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all three lookups succeed, so a
      // wrong type fails with ClassCastException here.
      return new PageHeaderTabBinding((LinearLayout) rootView, header, pager, layout);
    }
    // getResourceName gives a readable name for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PageHeaderTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so parent supplies only layout parameters. addView attaches the result
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pageHeaderTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
