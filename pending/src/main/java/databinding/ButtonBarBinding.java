/*
 * Holds final, non-null references to a button bar's three image buttons, its LinearLayout and its
 * title TextView. The constructor sets each one once, and ButtonBarBindingImpl passes them in from
 * its slot array.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.g_2;

public abstract class ButtonBarBinding extends g_2 {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The first three arguments go straight to the g_2 constructor. The five views are stored as
   * given, so callers must pass them in exactly this order, because the three buttons share a
   * type.
   */
  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, AppCompatImageButton menuButton,
      AppCompatImageButton closeButton, LinearLayout barLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.closeButton = closeButton;
    this.barLayout = barLayout;
    this.titleText = titleText;
  }
}
