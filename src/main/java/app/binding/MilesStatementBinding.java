/*
 * Holds typed references to the views of R.layout.miles_statement under a NestedScrollView root:
 * the page header, the balance card with its label and value text pairs, the tier texts, image and
 * progress bar, the expiring miles box, and the activity list with its empty text and its load
 * more and show less controls. inflate creates the tree and passes it to bind, which only casts
 * the root. The constructor then looks up every child once by ID, so callers read fields instead
 * of searching the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.R;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/** ViewBinding for layout.miles_statement (the miles statement page MilesStatementFragment shows). */
public final class MilesStatementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout milesStatementMainLayout;

  @NonNull
  public final PageHeader milesStatementPageHeader;

  @NonNull
  public final ConstraintLayout milesBalanceCard;

  @NonNull
  public final ConstraintLayout balanceHeaderLayout;

  @NonNull
  public final TextView memberBalanceLabel;

  @NonNull
  public final TextView memberBalanceValue;

  @NonNull
  public final TextView awardMilesLabel;

  @NonNull
  public final TextView awardMilesValue;

  @NonNull
  public final TextView tierMilesLabel;

  @NonNull
  public final TextView tierMilesValue;

  @NonNull
  public final TextView tierSectorLabel;

  @NonNull
  public final TextView tierSectorValue;

  @NonNull
  public final TextView tierLabel;

  @NonNull
  public final TextView tierValue;

  @NonNull
  public final TextView currentTier;

  @NonNull
  public final TextView nextTier;

  @NonNull
  public final ImageView tierInfoImageview;

  @NonNull
  public final ProgressBar tierProgressBar;

  @NonNull
  public final ExpiringMilesBox expiringMilesBox;

  @NonNull
  public final TextView milesActivitiesLabel;

  @NonNull
  public final TextView noTransactions;

  @NonNull
  public final RecyclerView rvMonthsList;

  @NonNull
  public final ActionButton loadMoreButton;

  @NonNull
  public final TextView showLessButton;

  /**
   * Every lookup runs here on the root, in field order, once per binding. findViewById on the root
   * searches the whole tree, the root included.
   */
  private MilesStatementBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    this.milesStatementMainLayout = rootView.findViewById(R.id.milesStatementMainLayout);
    this.milesStatementPageHeader = rootView.findViewById(R.id.milesStatementPageHeader);
    this.milesBalanceCard = rootView.findViewById(R.id.milesBalanceCard);
    this.balanceHeaderLayout = rootView.findViewById(R.id.balanceHeaderLayout);
    this.memberBalanceLabel = rootView.findViewById(R.id.memberBalanceLabel);
    this.memberBalanceValue = rootView.findViewById(R.id.memberBalanceValue);
    this.awardMilesLabel = rootView.findViewById(R.id.awardMilesLabel);
    this.awardMilesValue = rootView.findViewById(R.id.awardMilesValue);
    this.tierMilesLabel = rootView.findViewById(R.id.tierMilesLabel);
    this.tierMilesValue = rootView.findViewById(R.id.tierMilesValue);
    this.tierSectorLabel = rootView.findViewById(R.id.tierSectorLabel);
    this.tierSectorValue = rootView.findViewById(R.id.tierSectorValue);
    this.tierLabel = rootView.findViewById(R.id.tierLabel);
    this.tierValue = rootView.findViewById(R.id.tierValue);
    this.currentTier = rootView.findViewById(R.id.currentTier);
    this.nextTier = rootView.findViewById(R.id.nextTier);
    this.tierInfoImageview = rootView.findViewById(R.id.tierInfoImageview);
    this.tierProgressBar = rootView.findViewById(R.id.tierProgressBar);
    this.expiringMilesBox = rootView.findViewById(R.id.expiringMilesBox);
    this.milesActivitiesLabel = rootView.findViewById(R.id.milesActivitiesLabel);
    this.noTransactions = rootView.findViewById(R.id.noTransactions);
    // A RecyclerView shows nothing until an adapter and a layout manager are set on it, and this
    // binding sets neither.
    this.rvMonthsList = rootView.findViewById(R.id.rvMonthsList);
    this.loadMoreButton = rootView.findViewById(R.id.loadMoreButton);
    this.showLessButton = rootView.findViewById(R.id.showLessButton);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the outermost view of the page, the scroll container around all the content below
    // it.
    return rootView;
  }

  @NonNull
  public static MilesStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout params from parent.
    // Attaching stays a separate step below, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.miles_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilesStatementBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless rootView is a NestedScrollView, the root type of
    // this layout.
    return new MilesStatementBinding((NestedScrollView) rootView);
  }
}
