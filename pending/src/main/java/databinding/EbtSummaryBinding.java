/*
 * Exposes the views of the layout named by LayoutIds.ebtSummary as public final fields. The fields
 * and constructor match EbtBinding one for one, including the three nested bindings
 * toolbarSection, textSection and infoSection. The three-argument inflate supplies f_2.d() as the
 * component and defers to the four-argument form, which hands the layout id to g_2.q and casts
 * what comes back. EbtSummaryBindingImpl calls the protected constructor with views taken from its
 * slot array.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.f_2;
import androidx.databinding.g_2;

import app.resid.LayoutIds;

public abstract class EbtSummaryBinding extends g_2 {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LinearLayout ebtLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final EbtTextLayoutBinding textSection;

  @NonNull
  public final EbtInfoLayoutBinding infoSection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarBinding toolbarSection;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Group contentGroup;

  /**
   * Arguments are kept exactly as passed. The pairs of AppCompatButtons and AppCompatImageViews
   * have matching types, so the compiler cannot catch a swapped position.
   */
  protected EbtSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, LinearLayout ebtLayout, View divider,
      EbtTextLayoutBinding textSection, EbtInfoLayoutBinding infoSection,
      ProgressBar progressBar, ToolbarBinding toolbarSection, AppCompatTextView titleText,
      Group contentGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.ebtLayout = ebtLayout;
    this.divider = divider;
    this.textSection = textSection;
    this.infoSection = infoSection;
    this.progressBar = progressBar;
    this.toolbarSection = toolbarSection;
    this.titleText = titleText;
    this.contentGroup = contentGroup;
  }

  /**
   * This overload needs no component argument and routes through the deprecated four-argument
   * version.
   */
  @NonNull
  public static EbtSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, f_2.d());
  }

  @NonNull
  @Deprecated
  public static EbtSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A ClassCastException follows if g_2.q gives back anything other than an EbtSummaryBinding
    // for LayoutIds.ebtSummary.
    return (EbtSummaryBinding) g_2.q(inflater, LayoutIds.ebtSummary, root, attachToRoot, component);
  }

}
