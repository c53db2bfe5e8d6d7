/*
 * Gives typed access to a stopover options layout with twelve child views. These include a button,
 * a counter, separate outbound and inbound stopover type items, an icon, two plain dividing views
 * and four text fields, under a ConstraintLayout root. inflate builds the tree and passes its root
 * to bind. bind looks up every child by id in a fixed order and returns the binding once all
 * twelve are found. Otherwise it throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.searchpage.stopover.StopoverTypeItem;
import com.dalrotia.mdp.uikit.counterview.CounterView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StopoverBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final FrameLayout frame;

  public final CounterView counter;

  public final View divider;

  /**
   * Found by ViewIds.outboundStopover. It is a separate view from the inbound item below, even
   * though both are StopoverTypeItem.
   */
  public final StopoverTypeItem outboundStopoverTypeItem;

  public final ImageView icon;

  /**
   * Found by ViewIds.inboundStopover, a different id from the outbound item.
   */
  public final StopoverTypeItem inboundStopoverTypeItem;

  public final View separator;

  public final TextView titleText;

  public final TextView subtitle;

  public final TextView detail;

  public final TextView note;

  private StopoverBinding(ConstraintLayout rootView, Button button, FrameLayout frame,
      CounterView counter, View divider, StopoverTypeItem outbound, ImageView icon,
      StopoverTypeItem inbound, View separator, TextView titleText, TextView subtitle,
      TextView detail, TextView note) {
    this.rootView = rootView;
    this.button = button;
    this.frame = frame;
    this.counter = counter;
    this.divider = divider;
    this.outboundStopoverTypeItem = outbound;
    this.icon = icon;
    this.inboundStopoverTypeItem = inbound;
    this.separator = separator;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.detail = detail;
    this.note = note;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order of checks: button, frame, counter, divider, outbound item, icon, inbound item,
   * separator, title, subtitle, detail, note. The first missing view in this order is the one
   * reported, even if later ones are also absent. A found view of the wrong class throws
   * ClassCastException.
   */
  public static StopoverBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.stopoverButton;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.stopoverFrame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.stopoverCounter;
      CounterView counter = (CounterView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // This is the same ViewIds.divider id that LaunchPageBinding uses for its divider.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.outboundStopover;
      StopoverTypeItem outbound = (StopoverTypeItem) ViewBindings.findChildViewById(rootView, id);
      if (outbound == null) {
        break missingId;
      }

      id = ViewIds.stopoverIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.inboundStopover;
      StopoverTypeItem inbound = (StopoverTypeItem) ViewBindings.findChildViewById(rootView, id);
      if (inbound == null) {
        break missingId;
      }

      // The separator is a plain View with its own id, distinct from the divider above.
      id = ViewIds.stopoverSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.stopoverTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.stopoverSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.stopoverDetail;
      TextView detail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = ViewIds.stopoverNote;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new StopoverBinding((ConstraintLayout) rootView, button, frame, counter, divider,
          outbound, icon, inbound, separator, titleText, subtitle, detail, note);
    }
    // getResourceName turns the failing id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static StopoverBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, so parent gives layout parameters only. The explicit addView attaches the
    // tree when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.stopover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
