/*
 * Builds a header-row selector card. The constructor inflates the row binding into this layout,
 * keeps its title text and icon views in fields, and sets a shadowed card drawable as the
 * background. Callers read or replace the binding and the title view through the accessors.
 */
package com.dalrotia.mdp.uikit.concessionPaxSelector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.HeaderRowBinding;

import app.ui.cardshadow.ShadowCardDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ConcessionPaxSelector extends ConstraintLayout {
   private HeaderRowBinding binding;
   private TextView fieldSelectorText;
   private ImageView arrowView;

   public ConcessionPaxSelector(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      // With attachToRoot set to true, the row's views become children of this selector, so the
      // views taken from the binding below are already in the hierarchy.
      HeaderRowBinding binding = HeaderRowBinding.inflate(LayoutInflater.from(context), this, true);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
      this.binding = binding;
      TextView fieldSelectorText = this.binding.title;
      Intrinsics.checkNotNullExpressionValue(fieldSelectorText, "binding.concessionPaxSelectorText");
      this.fieldSelectorText = fieldSelectorText;
      ImageView fieldSelectorArrow = this.binding.icon;
      Intrinsics.checkNotNullExpressionValue(fieldSelectorArrow, "binding.fieldSelectorArrow");
      this.arrowView = fieldSelectorArrow;
      // The drawable is given style key names for its border, fill and shadow, not color values.
      this.setBackground(new ShadowCardDrawable("widgetBorder",  1, "widgetBg", "widgetBorderShadow", null, 0.0F, 48, null));
   }

   public final HeaderRowBinding getBinding() {
      return this.binding;
   }

   public final TextView getFieldSelectorText() {
      return this.fieldSelectorText;
   }

   public final void setBinding(HeaderRowBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   public final void setFieldSelectorText(TextView textView) {
      Intrinsics.checkNotNullParameter(textView, "<set-?>");
      this.fieldSelectorText = textView;
   }
}
