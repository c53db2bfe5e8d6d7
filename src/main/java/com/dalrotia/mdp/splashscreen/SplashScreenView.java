/*
 * Inflates the single-text layout into this ConstraintLayout when the view is built and keeps the
 * label and container views from that binding. It then styles the label at once, with the "color3"
 * colour key and, when the style kit has it, the "homeHeaderText" font.
 */
package com.dalrotia.mdp.splashscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SingleTextBinding;
import app.font.FontObject;
import app.style.StyleKit;
import app.style.ViewStyleUtils;

/**
 * Custom view for the splash screen
 */
public final class SplashScreenView extends ConstraintLayout {
    private SingleTextBinding binding;

    private final TextView centerTextView;
    private final ConstraintLayout mainBackground;

    public SplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SingleTextBinding inflate = SingleTextBinding.inflate(LayoutInflater.from(context), this, true);
        binding = inflate;
        TextView textView = binding.label;
        centerTextView = textView;
        ConstraintLayout constraintLayout = binding.container;
        mainBackground = constraintLayout;
        applyHeaderStyle();
    }

    /**
     * The colour is always applied, but the font only when StyleKit returns one; otherwise the
     * label keeps the font from the inflated layout.
     */
    private final void applyHeaderStyle() {
        ViewStyleUtils.applyColor(centerTextView, "color3");
        FontObject fontStyle = StyleKit.Companion.getFont("homeHeaderText");
        if (fontStyle != null) {
            TextView textView = centerTextView;
            Context context = getContext();
            ViewStyleUtils.applyFontToTextView(textView, context, fontStyle);
        }
    }

    public final SingleTextBinding getBinding() {
        return binding;
    }

    /**
     * Only swaps the stored binding: centerTextView and mainBackground still point at the views
     * inflated in the constructor, and no styling is re-run.
     */
    public final void setBinding(SingleTextBinding binding) {
        this.binding = binding;
    }
}
