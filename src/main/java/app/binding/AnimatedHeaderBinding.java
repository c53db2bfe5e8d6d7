/*
 * Binds the animated_header layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds five required children by ID, casts each one to its expected class and
 * hands them, with the root, to the private constructor. A missing child stops binding with a
 * NullPointerException naming its resource. A child of the wrong class, or a root that is not a
 * ConstraintLayout, fails with ClassCastException. The root is kept twice, as the private rootView
 * returned by getRoot and as the public contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimatedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView endIconView;

  private AnimatedHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout linearContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull ImageView endIconView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.animationView = animationView;
    this.linearContainer = linearContainer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.endIconView = endIconView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent still supply layout params, while
    // the call returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.animated_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the first
    // missing view's ID; when several views are missing, this order decides which one is reported.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.animationContainer;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById only searches below the root and
      // would never return it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.animatedTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.endIconView;
      ImageView endIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIconView == null) {
        break missingId;
      }

      return new AnimatedHeaderBinding((ConstraintLayout) rootView, iconView, animationView,
          linearContainer, contentLayout, titleText, endIconView);
    }
    // Reached only through a break, since the block above ends in a return; the numeric ID is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
