/*
 * A Button whose background and text style come from an integer type, read from the buttonType XML
 * attribute (default 1) or set later through setButtonType. applyStyle splits the types into
 * filled and bordered groups. Each group's method then picks the style keys for the given type,
 * builds a ShadowCardDrawable with the theme's corner-radius multiplier, and styles the text.
 * Filled variants pass only a fill key, while bordered ones pass a border key and a separate
 * background key.
 */
package com.dalrotia.mdp.uiKitCommon.actionbutton;

import app.style.ViewStyleUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import app.R;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import app.ui.cardshadow.ShadowCardDrawable;

public final class ActionButton extends Button {
    private int buttonType;

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute must be read before applyStyle, because the style branch depends on
        // buttonType.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButton);
        this.buttonType = typedArray.getInt(R.styleable.ActionButton_buttonType, 1);
        // Vertical padding is cleared before the background is set, leaving the drawable and the
        // text style to decide the button's height.
        setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        applyStyle();
        // Recycling comes after applyStyle; this is safe because buttonType has already been
        // copied out of the typed array.
        typedArray.recycle();
    }


    // Types 2, 4, 5 and 7 use a bordered background, all others a filled one
    private final void applyStyle() {
        switch (this.buttonType) {
            case 1:
            case 6:
            // Type 3 and any unlisted value, such as 0 or 9, also land here and get the tertiary
            // "HP" filled style through the default branch below.
            default:
                applyDefaultStyle();
                return;

            case 2:
            case 4:
            case 5:
            case 7:
                applyAlternateStyle();
                return;
        }
    }

    private final void applyDefaultStyle() {
        switch (this.buttonType) {
            case 1:
                Context context = getContext();
                float radius = AppDataKt.getButtonCornerRadiusMultiplier(context);
                setBackground(new ShadowCardDrawable(
                        "selectorPrimaryButton",
                        5, null, null, null,
                        radius,
                        28,
                        null
                ));
                ViewStyleUtils.applyViewStyle(this, "btnPrimaryText", getContext());
                return;

            case 6:
                context = getContext();
                radius = AppDataKt.getButtonCornerRadiusMultiplier(context);
                setBackground(new ShadowCardDrawable(
                        "btnUberBg",
                        5, null, null, null,
                        radius,
                        28,
                        null
                ));
                ViewStyleUtils.applyViewStyle(this, "btnUberText", getContext());
                return;

            // Reached for type 3 and every value the switches above do not name.
            default:
                context = getContext();
                radius = AppDataKt.getButtonCornerRadiusMultiplier(context);
                setBackground(new ShadowCardDrawable(
                        "btnTertiaryHPBg",
                        5, null, null, null,
                        radius,
                        28,
                        null
                ));
                ViewStyleUtils.applyViewStyle(this, "btnTertiaryHPText", getContext());
        }
    }

    /**
     * Only types 2, 4, 5 and 7 are routed here, so the default branch below serves type 4 alone.
     */
    private final void applyAlternateStyle() {
        switch (this.buttonType) {
            case 2:
                Context context = getContext();
                float radius = AppDataKt.getButtonCornerRadiusMultiplier(context);
                setBackground(new ShadowCardDrawable(
                        "btnSecondaryBorder",
                        4, "btnSecondaryBg", null, null,
                        radius,
                        24,
                        null
                ));
                ViewStyleUtils.applyViewStyle(this, "btnSecondaryText", getContext());
                return;

            case 5:
                context = getContext();
                radius = AppDataKt.getButtonCornerRadiusMultiplier(context);
                setBackground(new ShadowCardDrawable(
                        "customBtn1TertiaryBorder",
                        4, "customBtn1TertiaryBg", null, null,
                        radius,
                        24,
                        null
                ));
                ViewStyleUtils.applyViewStyle(this, "customBtn1TertiaryText", getContext());
                return;

            case 7:
                context = getContext();
                radius = AppDataKt.getButtonCornerRadiusMultiplier(context);
                setBackground(new ShadowCardDrawable(
                        "color3",
                        4, "auhStopoverDaysSelectedDayBg", null, null,
                        radius,
                        24,
                        null
                ));
                // Unlike the other variants, type 7 sets only a text colour key instead of a full
                // text style, so it keeps the button's own font and size.
                ViewStyleUtils.applyColor(this, "color48");
                return;

            default:
                context = getContext();
                radius = AppDataKt.getButtonCornerRadiusMultiplier(context);
                setBackground(new ShadowCardDrawable(
                        "btnTertiaryLPBorder",
                        4, "btnTertiaryLPBg", null, null,
                        radius,
                        24, null
                ));
                ViewStyleUtils.applyViewStyle(this, "btnTertiaryLPText", getContext());
        }
    }

    /**
     * Restyles immediately, replacing the background and text style. Vertical padding is not
     * re-zeroed here; only the constructor clears it.
     */
    public final void setButtonType(int value) {
        buttonType = value;
        applyStyle();
    }
}
