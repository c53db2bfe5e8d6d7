/*
 * Lays out a consent screen from the custom-header binding. The constructor inflates it into this
 * layout and keeps the header, the primary action button, a text view used as the secondary action
 * and the content container in final fields. It then applies the page styles. Callers set texts
 * and click handling through the getters, since the view itself sets no listeners.
 */
package com.dalrotia.mdp.uikit.consentpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.customheader.CustomHeader;

import app.binding.CustomHeaderBinding;

import app.style.ViewStyleUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentPage extends ConstraintLayout {
    private final CustomHeaderBinding binding;
    private final CustomHeader launchPageHeader;
    private final ActionButton primaryButton;
    private final TextView secondaryButton;
    private final View mainLayout;

    public ConsentPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // With attachToRoot set to true, the inflated views become children of this page, so the
        // fields below point at views already in the hierarchy.
        CustomHeaderBinding binding = CustomHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
        CustomHeader header = this.binding.header;
        Intrinsics.checkNotNullExpressionValue(header, "binding.header");
        this.launchPageHeader = header;
        ActionButton actionButton = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.btPrimaryAction");
        this.primaryButton = actionButton;
        TextView messageText = this.binding.messageText;
        Intrinsics.checkNotNullExpressionValue(messageText, "binding.tvSecondaryAction");
        this.secondaryButton = messageText;
        ConstraintLayout contentLayout = this.binding.contentLayout;
        Intrinsics.checkNotNullExpressionValue(contentLayout, "binding.mainLayout");
        this.mainLayout = contentLayout;
        // Styling runs last because it reads mainLayout and secondaryButton, which must be
        // assigned first.
        this.applyStyles();
    }

    /**
     * Colors the content container with the "pageBg" style key and gives the secondary text view
     * the "preferences_blue" style, passing this view's context along.
     */
    private final void applyStyles() {
        ViewStyleUtils.applyColor(this.mainLayout, "pageBg");
        ViewStyleUtils.applyViewStyle(this.secondaryButton, "preferences_blue", this.getContext());
    }

    public final CustomHeader getLaunchPageHeader() {
        return this.launchPageHeader;
    }

    public final View getMainLayout() {
        return this.mainLayout;
    }

    public final ActionButton getPrimaryButton() {
        return this.primaryButton;
    }

    public final TextView getSecondaryButton() {
        return this.secondaryButton;
    }
}
