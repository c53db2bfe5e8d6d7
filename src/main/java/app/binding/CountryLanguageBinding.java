/*
 * Wraps the inflated country_language layout's root and looks up no child views, so no id can be
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.R;

/** ViewBinding for layout.country_language: the first-run screen under the country/language sheet. */
public final class CountryLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private CountryLanguageBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountryLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand when asked, so the root is the layout's
    // own and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.country_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root that is not a ConstraintLayout makes this cast throw.
    return new CountryLanguageBinding((ConstraintLayout) root);
  }
}
