/*
 * Binds the bottom_nav layout to typed fields: a ConstraintLayout root holding a bottom navigation
 * bar and a frame that serves as the screen container. inflate always inflates without attaching
 * and adds the view to the parent itself if asked. It then hands the root to bind, which looks up
 * each child by id and throws on the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.R;
import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent;

public final class BottomNavBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BottomNavigationComponent bottomNavigation;

  public final FrameLayout screenContainer;

  private BottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationComponent bottomNavigation,
      @NonNull FrameLayout screenContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.screenContainer = screenContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one error path, with id still holding the
    // resource that was not found.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationComponent bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.screenContainer;
      FrameLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so bind only works on a view whose root is a
      // ConstraintLayout.
      return new BottomNavBinding((ConstraintLayout) rootView, bottomNavigation, screenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which is
    // what bind needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
