/*
 * Binds the paginated_header layout to a ConstraintLayout root and ten fields: layouts, a page
 * header, a title, a pagination selector, two action buttons and a scroll view. inflate builds the
 * tree and hands it to bind. bind resolves the top layout, casts the root, then resolves the rest
 * in order. The root appears both as rootView and as rootLayout. The first missing ID raises a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.pagination.PaginationSelector;

import app.resources2.ViewIds;
import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaginatedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PageHeader pageHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PaginationSelector paginationSelector;

  @NonNull
  public final ActionButton primaryAction;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ActionButton secondaryAction;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  private PaginatedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topLinearLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull PageHeader pageHeader, @NonNull TextView titleText,
      @NonNull PaginationSelector paginationSelector, @NonNull ActionButton primaryAction,
      @NonNull ScrollView contentScroll, @NonNull ActionButton secondaryAction,
      @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.topLinearLayout = topLinearLayout;
    this.rootLayout = rootLayout;
    this.pageHeader = pageHeader;
    this.titleText = titleText;
    this.paginationSelector = paginationSelector;
    this.primaryAction = primaryAction;
    this.contentScroll = contentScroll;
    this.secondaryAction = secondaryAction;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginatedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the view detached. The separate branch below does any attaching.
    View root = inflater.inflate(LayoutIds.paginated_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginatedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the block is left with id still set to that lookup's ID.
    missingId: {
      id = ViewIds.paginated_top_layout;
      LinearLayout topLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      // This cast runs after the first lookup. A tree missing paginated_top_layout is therefore
      // reported as a missing ID before a wrong root type could show up as ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = ViewIds.paginated_page_header;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.paginated_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.paginated_selector;
      // The cast to PaginationSelector, like the page header and action button casts, fails if the
      // view under this ID has a different class.
      PaginationSelector paginationSelector = (PaginationSelector) ViewBindings.findChildViewById(rootView, id);
      if (paginationSelector == null) {
        break missingId;
      }

      id = ViewIds.paginated_primary_action;
      // The two ActionButton fields share a type and differ only by ID, primary here and secondary
      // below.
      ActionButton primaryAction = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = ViewIds.paginated_content_scroll;
      ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = ViewIds.paginated_secondary_action;
      ActionButton secondaryAction = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = ViewIds.paginated_footer_layout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.paginated_bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same root object. The two ActionButton arguments must
      // keep their order, since swapping them would still compile.
      return new PaginatedHeaderBinding((ConstraintLayout) rootView, topLinearLayout, rootLayout,
          pageHeader, titleText, paginationSelector, primaryAction, contentScroll,
          secondaryAction, footerLayout, bottomLayout);
    }
    // The failing numeric ID is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
