/*
 * Inflates R.layout.activity_main with no parent and keeps its LinearLayout root along with the
 * container FrameLayout and the bottomBar navigation component. Both children are looked up by
 * findViewById once, in the constructor, so later reads are plain field accesses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent;

import app.R;

/** ViewBinding for layout.activity_main: the screen container above the bottom bar. */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BottomNavigationComponent bottomBar;

  private MainActivityBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.container = root.findViewById(R.id.container);
    this.bottomBar = root.findViewById(R.id.bottomBar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and the cast requires the
    // layout's root to be a LinearLayout.
    return new MainActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
  }
}
