/*
 * A promo-code entry row: a text input and a confirm button inflated into this layout, with the
 * hint and button label read from RemoteConfig. The input reports validity changes through a
 * callback that toggles the button. A click hands the trimmed entered text to whichever confirm
 * listener was set last. setPromoCode pre-fills the input from outside, and the input is
 * registered with SolraRenManager for tracking when the view is built.
 */
package com.dalrotia.mdp.searchpage.searchPage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PromoCodeBinding;

import com.dalrotia.mdp.solraren.SolraRenManager;

import strings.RemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromoCode extends ConstraintLayout {
    private final PromoCodeBinding binding;
    private Function1<? super String, Unit> confirmListener;

    public PromoCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, so no separate addView is needed.
        PromoCodeBinding inflate = PromoCodeBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        inflate.promoCodeInput.setFieldHint(RemoteConfig.Companion.getText("tx_merciapps_promo_code_hint"));
        // The confirm button is enabled only while the entered code is valid.
        inflate.promoCodeInput.setupPromoCodeEditText(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean enabled) {
                applyEnabled(enabled.booleanValue());
                return Unit.INSTANCE;
            }

            public final void applyEnabled(boolean z) {
                PromoCode.this.binding.button.setEnabled(z);
            }
        });
        this.binding.button.setText(RemoteConfig.Companion.getText("tx_btn_confirm"));
        this.binding.button.setOnClickListener(view -> handleConfirmClick(view));
        SolraRenManager.INSTANCE.trackInput(this.binding.promoCodeInput.getTextInputEditText());
    }

    // Kotlin default-argument constructor: bit 2 of the mask leaves attrs out.
    public PromoCode(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    private final void handleConfirmClick(View v) {
        Function1<? super String, Unit> function1 = this.confirmListener;
        // With no listener set yet, a click does nothing, and the entered code is not kept for a
        // later listener.
        if (function1 != null) {
            function1.invoke(this.binding.promoCodeInput.getTrimmerEnteredText());
        }
    }

    public final void setConfirmListener(Function1<? super String, Unit> onConfirm) {
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        // Only one listener is kept; a later call replaces the earlier one.
        this.confirmListener = onConfirm;
    }

    public final void setPromoCode(String promoCode) {
        Intrinsics.checkNotNullParameter(promoCode, "promoCode");
        this.binding.promoCodeInput.setPromoCode(promoCode);
    }
}
