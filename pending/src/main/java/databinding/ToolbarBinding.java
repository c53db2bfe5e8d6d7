/*
 * Holds final, non-null references to a toolbar's two image buttons and its LinearLayout, stored
 * once by the constructor. ToolbarBindingImpl supplies them from its slot array.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.g_2;

public abstract class ToolbarBinding extends g_2 {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final LinearLayout barLayout;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, AppCompatImageButton menuButton, LinearLayout barLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.barLayout = barLayout;
  }
}
