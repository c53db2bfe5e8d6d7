/*
 * Draws a header with an optional logo, a title and body text. The constructor inflates the header
 * layout into this view, keeps the container, the logo and both text views in fields, and applies
 * the text styles once. setHeader then fills in the texts and the logo. Text views swapped in
 * later through the setters do not get those styles.
 */
package com.dalrotia.mdp.uikit.customheader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.style.ViewStyleUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CustomHeader extends ConstraintLayout {
   private CustomHeaderLayoutBinding binding;
   private Drawable backgroundImage;
   private ConstraintLayout customHeaderContainer;
   private ImageView appLogo;
   private TextView customHeaderTitle;
   private TextView customHeaderContent;

   public CustomHeader(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      LayoutInflater inflater = LayoutInflater.from(context);
      Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
      // With attachToRoot set to true, the header views are placed inside this layout, so the
      // fields below refer to views already in the hierarchy.
      CustomHeaderLayoutBinding binding = CustomHeaderLayoutBinding.inflate(inflater, this, true);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, this, true)");
      this.binding = binding;
      ConstraintLayout customHeaderContainer = this.binding.customHeaderContainer;
      Intrinsics.checkNotNullExpressionValue(customHeaderContainer, "binding.customHeaderContainer");
      this.customHeaderContainer = customHeaderContainer;
      ImageView appLogo = this.binding.appLogo;
      Intrinsics.checkNotNullExpressionValue(appLogo, "binding.appLogo");
      this.appLogo = appLogo;
      TextView customHeaderTitle = this.binding.customHeaderTitle;
      Intrinsics.checkNotNullExpressionValue(customHeaderTitle, "binding.customHeaderTitle");
      this.customHeaderTitle = customHeaderTitle;
      TextView customHeaderContent = this.binding.customHeaderContent;
      Intrinsics.checkNotNullExpressionValue(customHeaderContent, "binding.customHeaderContent");
      this.customHeaderContent = customHeaderContent;
      // Styles go to the views present at construction, which is why the text fields must be
      // assigned before this call.
      this.applyTextStyles();
   }

   private final void applyTextStyles() {
      // Each text view gets the style named after its own field, with this view's context passed
      // along.
      ViewStyleUtils.applyViewStyle(this.customHeaderTitle, "customHeaderTitle", this.getContext());
      ViewStyleUtils.applyViewStyle(this.customHeaderContent, "customHeaderContent", this.getContext());
   }

   /**
    * The background, title and content must be non-null, while the logo may be null. For example,
    * setHeader(bg, null, "Welcome", "Sign in") replaces both texts and hides the logo.
    */
   public final void setHeader(Drawable drawableBackgroundImage, Drawable logo, String title, String content) {
      Intrinsics.checkNotNullParameter(drawableBackgroundImage, "drawableBackgroundImage");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(content, "content");
      this.backgroundImage = drawableBackgroundImage;
      this.customHeaderTitle.setText(title);
      this.customHeaderContent.setText(content);
      if (logo != null) {
         this.appLogo.setImageDrawable(logo);
      } else {
         // A missing logo takes no space in the layout. The logo is not made
         // visible again when a later call passes a logo.
         this.appLogo.setVisibility(View.GONE);
      }

   }

   public final CustomHeaderLayoutBinding getBinding() {
      return this.binding;
   }

   public final TextView getCustomHeaderContent() {
      return this.customHeaderContent;
   }

   public final TextView getCustomHeaderTitle() {
      return this.customHeaderTitle;
   }

   /**
    * Only replaces the field. The views held in the other fields still come from the binding
    * inflated in the constructor.
    */
   public final void setBinding(CustomHeaderLayoutBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   public final void setCustomHeaderContent(TextView textView) {
      Intrinsics.checkNotNullParameter(textView, "<set-?>");
      this.customHeaderContent = textView;
   }

   public final void setCustomHeaderTitle(TextView textView) {
      Intrinsics.checkNotNullParameter(textView, "<set-?>");
      this.customHeaderTitle = textView;
   }
}
