/*
 * Binds the image_card_dialog layout to typed fields: a card view plus its left and right images.
 * The FrameLayout root doubles as the animation container. Both inflate paths end in bind, which
 * resolves the children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.R;

public final class ImageCardDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout arAnimationContainer;

  public final ImageView cardLeftImage;

  public final ImageView cardRightImage;

  public final ConstraintLayout cardView;

  private ImageCardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout arAnimationContainer, @NonNull ImageView cardLeftImage,
      @NonNull ImageView cardRightImage, @NonNull ConstraintLayout cardView) {
    this.rootView = rootView;
    this.arAnimationContainer = arAnimationContainer;
    this.cardLeftImage = cardLeftImage;
    this.cardRightImage = cardRightImage;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as arAnimationContainer, so no lookup is made for it, and the cast
      // fails if the root is not a FrameLayout.
      FrameLayout arAnimationContainer = (FrameLayout) rootView;

      id = R.id.cardLeftImage;
      ImageView cardLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (cardLeftImage == null) {
        break missingId;
      }

      id = R.id.cardRightImage;
      ImageView cardRightImage = ViewBindings.findChildViewById(rootView, id);
      if (cardRightImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      return new ImageCardDialogBinding((FrameLayout) rootView, arAnimationContainer, cardLeftImage,
          cardRightImage, cardView);
    }
    // getResourceName turns the last id tried into its full resource name for the message. For
    // example, if both images were found but the card view was not, the message names the cardView
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps bind working on the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.image_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
