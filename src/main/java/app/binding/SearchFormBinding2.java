/*
 * Binds the search form layout to typed fields: a RelativeLayout root plus an airport selector, a
 * date selector, a page header, a NestedScrollView, an action button and a tab view. inflate
 * creates the tree and hands it to bind. bind looks the six children up by id in that order and
 * constructs the binding only when all are present; otherwise it throws naming the first missing
 * id. Two fields are named differently from the ids and parameters that fill them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFormBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AirportSelector airportSelector;

  @NonNull
  public final DateSelector dateSelector;

  /**
   * Filled from the view with id pageHeader; the constructor parameter is named pageHeader while
   * the field is pageHeaderView.
   */
  @NonNull
  public final PageHeader pageHeaderView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the view found under the actionButton id; the constructor maps its actionButton
   * parameter to this field.
   */
  @NonNull
  public final ActionButton searchButton;

  @NonNull
  public final TabView tabView;

  /**
   * Private and called only from bind, with arguments in the same order as the lookups.
   */
  private SearchFormBinding2(@NonNull RelativeLayout root, @NonNull AirportSelector airportSelector,
      @NonNull DateSelector dateSelector, @NonNull PageHeader pageHeader,
      @NonNull NestedScrollView scrollView, @NonNull ActionButton actionButton,
      @NonNull TabView tabView) {
    this.root = root;
    this.airportSelector = airportSelector;
    this.dateSelector = dateSelector;
    this.pageHeaderView = pageHeader;
    this.scrollView = scrollView;
    this.searchButton = actionButton;
    this.tabView = tabView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply, then added manually; parent must be
    // non-null when attaching.
    View root = inflater.inflate(LayoutIds.searchForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.airportSelector;
      AirportSelector airportSelector = (AirportSelector) ViewBindings.findChildViewById(rootView, id);
      if (airportSelector == null) {
        break missingId;
      }

      id = ViewIds.dateSelector;
      DateSelector dateSelector = (DateSelector) ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = ViewIds.pageHeader;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      // Shares the scrollView id with the calendar layout; here the view under it must be a
      // NestedScrollView or the cast throws ClassCastException.
      id = ViewIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      ActionButton actionButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.tabView;
      TabView tabView = (TabView) ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new SearchFormBinding2((RelativeLayout) rootView, airportSelector, dateSelector,
          pageHeader, scrollView, actionButton, tabView);
    }
    // For example, if only the tab view is missing, id still holds tabView from the last step and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
