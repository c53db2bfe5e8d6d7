/*
 * Exposes the views of the layout named by LayoutIds.mainLayout as public final fields, one of
 * which is the nested ButtonBarBinding buttonBar. The three-argument inflate passes f_2.d() on to
 * the four-argument form, which asks g_2.q for that layout id and casts the result.
 * MainLayoutBindingImpl fills the fields through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.g_2;

import app.resid.LayoutIds;

public abstract class MainLayoutBinding extends g_2 {
  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final ButtonBarBinding buttonBar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Each argument is stored as given. The three AppCompatImageViews share a type, so their order
   * here is the only thing keeping leftIcon, rightIcon and thirdIcon apart.
   */
  protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton closeButton, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      AppCompatImageView thirdIcon, ButtonBarBinding buttonBar,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.thirdIcon = thirdIcon;
    this.buttonBar = buttonBar;
    this.titleText = titleText;
  }

  /**
   * Callers without a component take this path, which calls the deprecated overload itself.
   */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, f_2.d());
  }

  @NonNull
  @Deprecated
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if g_2.q returns something other than a MainLayoutBinding
    // for LayoutIds.mainLayout.
    return (MainLayoutBinding) g_2.q(inflater, LayoutIds.mainLayout, root, attachToRoot, component);
  }

}
