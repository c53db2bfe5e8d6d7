/*
 * Wraps an inflated TabSelectorBinding as a reusable form row. The constructor inflates the
 * binding into this layout and stores its content container, title text and tab selector through
 * setters. It then applies the "inputTextTitle" style to the title. Callers reach the selector and
 * title through getters that throw if the matching field is null.
 */
package com.dalrotia.mdp.enroll.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TabSelectorBinding;
import app.style.ViewStyleUtils;

import com.dalrotia.mdp.uikit.tabselector.TabSelector;

import kotlin.jvm.internal.Intrinsics;

public final class RadioLayout extends ConstraintLayout {
    private final Context context;
    public TextView radioTitle;
    public TabSelector radioView;
    public ConstraintLayout radioHolder;
    private TabSelectorBinding binding;

    public RadioLayout(
            final Context context
    ) {
        super(
                context
        );
        // Held strongly for the lifetime of the view and used again in applyTitleStyle.
        this.context = context;

        // Passing this with true attaches the inflated views as children of this layout.
        TabSelectorBinding binding = TabSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;

        ConstraintLayout radioHolder = binding.contentLayout;
        Intrinsics.checkNotNullExpressionValue(radioHolder, "binding.contentLayout");
        setRadioHolder(radioHolder);

        TextView radioTitle = binding.titleText;
        Intrinsics.checkNotNullExpressionValue(radioTitle, "binding.titleText");
        setRadioTitle(radioTitle);

        TabSelector tabSelector = binding.tabSelector;
        Intrinsics.checkNotNullExpressionValue(tabSelector, "binding.tabSelector");
        setRadioView(tabSelector);

        // Must follow setRadioTitle, because getRadioTitle throws while the title field is null.
        applyTitleStyle();
    }

    private void applyTitleStyle() {
        TextView textView = getRadioTitle();
        ViewStyleUtils.applyViewStyle(textView, "inputTextTitle", context);
    }

    public final TabSelectorBinding getBinding() {
        return this.binding;
    }

    /**
     * Like the other view getters, throws UninitializedPropertyAccessException naming the property
     * if it is null.
     */
    public ConstraintLayout getRadioHolder() {
        ConstraintLayout layout = this.radioHolder;
        if (this.radioHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioHolder");
        }

        return layout;
    }

    public TextView getRadioTitle() {
        TextView view = this.radioTitle;
        if (this.radioTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioTitle");
        }

        return view;
    }

    public TabSelector getRadioView() {
        TabSelector selector = this.radioView;
        if (this.radioView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioView");
        }

        return selector;
    }

    /**
     * Setters reject null. Replacing the binding leaves the three stored views pointing at the old
     * ones.
     */
    public final void setBinding(TabSelectorBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public void setRadioHolder(ConstraintLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.radioHolder = layout;
    }

    public void setRadioTitle(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.radioTitle = view;
    }

    public void setRadioView( TabSelector selector) {
        Intrinsics.checkNotNullParameter(selector, "<set-?>");
        this.radioView = selector;
    }
}
