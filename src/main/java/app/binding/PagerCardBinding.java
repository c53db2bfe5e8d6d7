/*
 * Gives typed access to the card, page header, pager with indicator, loading spinner, title and
 * two buttons of the pager_card layout. The LinearLayout root is exposed a second time as
 * loginPage. bind resolves seven descendants in a fixed order and casts the root after the third.
 * It throws a NullPointerException naming the first id it cannot find. inflate creates the tree,
 * optionally appends it to the parent, and returns the result of bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uikit.PagerWithIndicatorView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.android.material.card.MaterialCardView;

import app.R;

/** ViewBinding for layout.pager_card. */
public final class PagerCardBinding implements ViewBinding {
  /**
   * This is the same object stored in loginPage; getRoot returns it.
   */
  @NonNull
  private final LinearLayout root;

  /** Same view as the root. */
  @NonNull
  public final LinearLayout loginPage;

  /** Maps to {@code R.id.cardView} in the paired layout resource. */
  @NonNull
  public final MaterialCardView card;

  /** Maps to {@code R.id.cardPageHeader} in the paired layout resource. */
  @NonNull
  public final PageHeader pageHeaderLarge;

  /** Maps to {@code R.id.indicatorViewPager} in the paired layout resource. */
  @NonNull
  public final PagerWithIndicatorView indicatorPager;

  /** Maps to {@code R.id.loadingSpinner} in the paired layout resource. */
  @NonNull
  public final ProgressBar progressBar;

  /** Maps to {@code R.id.leftButton} in the paired layout resource. */
  @NonNull
  public final Button register;

  /** Maps to {@code R.id.rightButton} in the paired layout resource. */
  @NonNull
  public final Button login;

  /** Maps to {@code R.id.pagerTitle} in the paired layout resource. */
  @NonNull
  public final TextView titleText;

  /**
   * Parameter names differ from field names. primaryButton is stored in login, secondaryButton in
   * register, header in pageHeaderLarge and contentLayout in loginPage; read the assignments below
   * to trace which view reaches which field.
   */
  private PagerCardBinding(
      @NonNull LinearLayout root,
      @NonNull PagerWithIndicatorView indicatorPager,
      @NonNull Button primaryButton,
      @NonNull MaterialCardView card,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText,
      @NonNull PageHeader header,
      @NonNull ProgressBar progressBar,
      @NonNull Button secondaryButton
  ) {
    this.root = root;
    this.indicatorPager = indicatorPager;
    this.login = primaryButton;
    this.card = card;
    this.loginPage = contentLayout;
    this.titleText = titleText;
    this.pageHeaderLarge = header;
    this.progressBar = progressBar;
    this.register = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerCardBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.indicatorViewPager;
      PagerWithIndicatorView indicatorPager = ViewBindings.findChildViewById(view, id);
      if (indicatorPager == null) {
        break missingId;
      }

      // The view with R.id.rightButton becomes primaryButton and ends up in the login field.
      id = R.id.rightButton;
      Button primaryButton = ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView card = ViewBindings.findChildViewById(view, id);
      if (card == null) {
        break missingId;
      }

      // The cast follows three successful lookups, so a missing indicatorViewPager, rightButton or
      // cardView is reported before a wrong root type.
      LinearLayout _root = (LinearLayout) view;
      id = R.id.pagerTitle;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cardPageHeader;
      PageHeader header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      // The view with R.id.leftButton becomes secondaryButton and ends up in the register field.
      id = R.id.leftButton;
      Button secondaryButton = ViewBindings.findChildViewById(view, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Two Button parameters share a type, so swapping primaryButton and secondaryButton here
      // would still compile but would exchange the login and register fields.
      return new PagerCardBinding(_root, indicatorPager, primaryButton, card, _root, titleText,
          header, progressBar, secondaryButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PagerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, the inflater has no parent from which to build layout params, so the
    // root's layout params from XML are not applied.
    View root = inflater.inflate(R.layout.pager_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
