/*
 * Binds the registration layout's five required child views to fields once, so callers reach them
 * without further lookups. inflate builds the layout from its resource and hands the new root to
 * bind. bind looks up each view by id under that root and either returns a binding holding them
 * all or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

/** ViewBinding for layout.register_fragment (the registration bottom sheet). */
public final class RegisterFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot; bind casts whatever root it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView loginLinkText;

  @NonNull
  public final TextView loginLink;

  private RegisterFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ViewPager2 viewPager, @NonNull Button nextButton, @NonNull TextView loginLinkText,
      @NonNull TextView loginLink) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.nextButton = nextButton;
    this.loginLinkText = loginLinkText;
    this.loginLink = loginLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the returned view is the layout's own root
    // and parent only lends layout params; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.register_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the id of the first missing
    // view, which the lines after the block turn into the message. For example, if registerPager
    // is absent, the block stops there and registerNext is never looked up.
    missingId: {
      id = R.id.registerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.registerPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.registerNext;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.registerLoginText;
      TextView loginLinkText = ViewBindings.findChildViewById(rootView, id);
      if (loginLinkText == null) {
        break missingId;
      }
      id = R.id.registerLoginLink;
      TextView loginLink = ViewBindings.findChildViewById(rootView, id);
      if (loginLink == null) {
        break missingId;
      }
      // Reached only when all five lookups found a view.
      return new RegisterFragmentBinding((LinearLayout) rootView, titleText, viewPager, nextButton,
          loginLinkText, loginLink);
    }
    // getResourceName gives the full resource name of the missing id, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
