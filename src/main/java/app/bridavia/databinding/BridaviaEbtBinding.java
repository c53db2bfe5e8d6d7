/*
 * Declares typed handles for a screen with two buttons, an info icon, a result icon, a progress
 * bar, a progress text, a divider, an instructions container and a progress group. It also holds
 * three nested bindings: a toolbar, a text layout and an info layout. The protected constructor
 * stores the views that a subclass finds. The inflate methods inflate a layout resource through
 * the data binding library and return the binding the library creates for it.
 */
package app.bridavia.databinding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_ebt layout. Each one is found once, when the binding is made.
 * Every field is final and marked non-null, so callers use them without null checks.
 */
public abstract class BridaviaEbtBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnCloseFramework;

    @NonNull
    public final AppCompatButton btnTryAgain;

    /**
     * infoIcon and ivRegisterResult share one type, so only the constructor's argument order
     * decides which view lands in which field.
     */
    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final AppCompatImageView ivRegisterResult;

    @NonNull
    public final LinearLayout layoutEbtInstructions;

    @NonNull
    public final View divider;

    /**
     * A nested binding; BridaviaEbtBindingImpl2 sets its title and subtitle from string resources.
     */
    @NonNull
    public final BridaviaEbtTextLayoutBinding layoutEbtText;

    /**
     * Uses the same info layout binding type as the barcode screen's layoutUpdateEbtInfo.
     */
    @NonNull
    public final BridaviaEbtInfoLayoutBinding layoutRegisterEbtInfo;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A BridaviaToolbarBinding, so the toolbar's views are reached through this nested binding.
     */
    @NonNull
    public final BridaviaToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView tvRegisterProgress;

    /**
     * A ConstraintLayout Group, so one visibility change shows or hides every view it references.
     */
    @NonNull
    public final Group updateProgressGroup;

    /**
     * The two buttons and the two image views each share a type. Arguments must therefore follow
     * this exact order, or the wrong view lands in a field without any compile error.
     */
    protected BridaviaEbtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnCloseFramework, AppCompatButton btnTryAgain,
        AppCompatImageView infoIcon, AppCompatImageView ivRegisterResult, LinearLayout layoutEbtInstructions,
        View divider, BridaviaEbtTextLayoutBinding layoutEbtText,
        BridaviaEbtInfoLayoutBinding layoutRegisterEbtInfo, ProgressBar progressBar,
        BridaviaToolbarBinding toolbar, AppCompatTextView tvRegisterProgress, Group updateProgressGroup) {
        // The local field count goes unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCloseFramework = btnCloseFramework;
        this.btnTryAgain = btnTryAgain;
        this.infoIcon = infoIcon;
        this.ivRegisterResult = ivRegisterResult;
        this.layoutEbtInstructions = layoutEbtInstructions;
        this.divider = divider;
        this.layoutEbtText = layoutEbtText;
        this.layoutRegisterEbtInfo = layoutRegisterEbtInfo;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvRegisterProgress = tvRegisterProgress;
        this.updateProgressGroup = updateProgressGroup;
    }

    @NonNull
    public static BridaviaEbtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BridaviaEbtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the resource under the given parent, honouring attachToParent,
        // and casts the resulting binding to BridaviaEbtBinding.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_register_ebt, parent, attachToParent, component);
    }
}
