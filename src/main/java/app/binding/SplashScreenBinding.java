/*
 * Binds a layout whose ConstraintLayout root holds a single SplashScreenView, giving callers typed
 * access to both. inflate creates the tree and passes it to bind, which looks up the one required
 * child and throws a NullPointerException naming its id when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.splashscreen.SplashScreenView;

public final class SplashScreenBinding implements ViewBinding {
  /**
   * The root of this layout, can also be retrieved as {@link #getRoot}.
   */
  private final ConstraintLayout rootView;

  public final SplashScreenView splashScreen;

  private SplashScreenBinding(final ConstraintLayout rootView,
      final SplashScreenView splashScreen) {
    this.rootView = rootView;
    this.splashScreen = splashScreen;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SplashScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = app.resources2.ViewIds.splashScreen;
      SplashScreenView splashScreen = ViewBindings.findChildViewById(rootView, id);
      if (splashScreen == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing splashScreen is reported
      // before a root of the wrong class could throw ClassCastException.
      return new SplashScreenBinding((ConstraintLayout) rootView, splashScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SplashScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resid.LayoutIds.splashLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
