/*
 * Holds the views of R.layout.upgrade_dialog under its ConstraintLayout root: a background layout,
 * a title text, a body text and an ActionButton. inflate is the only way to build one. It creates
 * the tree, adds it to parent when asked, and passes the root straight to the constructor, which
 * finds each child by ID once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.R;

/** ViewBinding for layout.upgrade_dialog: the forced/optional upgrade dialog. */
public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout mainBackgroundView;

  @NonNull
  public final TextView contentTitleTextView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ActionButton upgradeButtonView;

  private UpgradeDialogBinding(@NonNull ConstraintLayout root) {
    this.root = root;
    this.mainBackgroundView = root.findViewById(R.id.mainBackgroundView);
    this.contentTitleTextView = root.findViewById(R.id.contentTitleTextView);
    this.contentTextView = root.findViewById(R.id.contentTextView);
    this.upgradeButtonView = root.findViewById(R.id.upgradeButtonView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // There is no bind step here, unlike the other bindings; the cast requires the layout's root
    // to be a ConstraintLayout.
    return new UpgradeDialogBinding((ConstraintLayout) root);
  }
}
