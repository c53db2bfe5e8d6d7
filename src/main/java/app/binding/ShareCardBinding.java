/*
 * Binds the share card layout: a ConstraintLayout root holding a buttons container, two
 * LinearLayout buttons and two text views. inflate builds R.layout.share_card and calls bind. bind
 * looks up each required view below the root in a fixed order and either returns a binding holding
 * all five or throws a NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.share_card (the trip share sheet). */
public final class ShareCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout instaButton;

  @NonNull
  public final TextView instaShareText;

  @NonNull
  public final LinearLayout shareOthersButton;

  @NonNull
  public final TextView shareWithOthersText;

  private ShareCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonsContainer,
      @NonNull LinearLayout instaButton, @NonNull TextView instaShareText,
      @NonNull LinearLayout shareOthersButton, @NonNull TextView shareWithOthersText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.instaButton = instaButton;
    this.instaShareText = instaShareText;
    this.shareOthersButton = shareOthersButton;
    this.shareWithOthersText = shareWithOthersText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, but attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: each null lookup breaks out with id still
    // set to that view's ID, so the code after the block reports exactly the first missing one.
    // For example, if insta_share_text is absent, id holds R.id.insta_share_text and the two later
    // lookups never run.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }
      id = R.id.insta_button;
      LinearLayout instaButton = ViewBindings.findChildViewById(rootView, id);
      if (instaButton == null) {
        break missingId;
      }
      id = R.id.insta_share_text;
      TextView instaShareText = ViewBindings.findChildViewById(rootView, id);
      if (instaShareText == null) {
        break missingId;
      }
      id = R.id.share_others_button;
      LinearLayout shareOthersButton = ViewBindings.findChildViewById(rootView, id);
      if (shareOthersButton == null) {
        break missingId;
      }
      id = R.id.share_with_others_text;
      TextView shareWithOthersText = ViewBindings.findChildViewById(rootView, id);
      if (shareWithOthersText == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ShareCardBinding((ConstraintLayout) rootView, buttonsContainer, instaButton,
          instaShareText, shareOthersButton, shareWithOthersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
