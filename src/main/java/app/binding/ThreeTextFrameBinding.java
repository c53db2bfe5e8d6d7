/*
 * Binds the three_text_frame layout: a FrameLayout root with three TextViews found by the ids
 * frame_text_view1 to frame_text_view3. inflate creates the tree and hands its root to bind. bind
 * casts the root into mainFrameLayout first, then checks the three ids in order, throwing
 * NullPointerException with the name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ThreeTextFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, filled by casting the root.
   */
  @NonNull
  public final FrameLayout mainFrameLayout;

  /**
   * Bound to the id frame_text_view1, not text_view1.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private ThreeTextFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainFrameLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.mainFrameLayout = mainFrameLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attach is false so the returned view is the layout root
    // for bind.
    View root = inflater.inflate(R.layout.three_text_frame, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast before any id is assigned. A root that is not a FrameLayout throws ClassCastException
      // here, ahead of every lookup, and never reaches the code after the block that reads id.
      FrameLayout mainFrameLayout = (FrameLayout) rootView;

      id = R.id.frame_text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.frame_text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.frame_text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ThreeTextFrameBinding((FrameLayout) rootView, mainFrameLayout, textView1,
          textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
