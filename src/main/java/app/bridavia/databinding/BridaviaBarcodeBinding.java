/*
 * Declares typed handles for a screen's views: three buttons, a result image, a progress bar, a
 * progress text, a divider, an instructions container, a progress group, and three nested bindings
 * for a button bar, a barcode layout and an info layout. A concrete subclass finds these views and
 * hands them to the protected constructor, which stores each one in a final field. The static
 * inflate methods inflate a layout resource and return the binding that the data binding library
 * creates for it, so callers can use the fields as soon as inflate returns.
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
 * Holds the views of the bridavia_barcode layout, including two included bindings. Fields are final,
 * non-null and set once.
 */
public abstract class BridaviaBarcodeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnCheckInMoreBags;

    @NonNull
    public final AppCompatButton btnCloseFramework;

    @NonNull
    public final AppCompatButton btnTryAgain;

    @NonNull
    public final AppCompatImageView ivUpdateResult;

    /**
     * This is the binding of an included layout, not a plain view; reach its views through its own
     * fields.
     */
    @NonNull
    public final BridaviaBarcodeLayoutBinding layoutBarcode;

    @NonNull
    public final LinearLayout layoutEbtInstructions;

    @NonNull
    public final View dividerView;

    @NonNull
    public final BridaviaEbtInfoLayoutBinding layoutUpdateEbtInfo;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Its type is a button bar binding, so the toolbar's own views are reached through this nested
     * binding.
     */
    @NonNull
    public final BridaviaButtonBarBinding toolbar;

    @NonNull
    public final AppCompatTextView tvUpdateProgress;

    /**
     * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
     */
    @NonNull
    public final Group updateProgressGroup;

    /**
     * Callers must pass views in exactly this parameter order. Three of the arguments are
     * AppCompatButton, so swapping two of them still compiles and binds the wrong button to a
     * field.
     */
    protected BridaviaBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnCheckInMoreBags, AppCompatButton btnCloseFramework, AppCompatButton btnTryAgain,
        AppCompatImageView ivUpdateResult, BridaviaBarcodeLayoutBinding layoutBarcode,
        LinearLayout layoutEbtInstructions, View dividerView, BridaviaEbtInfoLayoutBinding layoutUpdateEbtInfo,
        ProgressBar progressBar, BridaviaButtonBarBinding toolbar, AppCompatTextView tvUpdateProgress,
        Group updateProgressGroup) {
        // The local field count passes through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckInMoreBags = btnCheckInMoreBags;
        this.btnCloseFramework = btnCloseFramework;
        this.btnTryAgain = btnTryAgain;
        this.ivUpdateResult = ivUpdateResult;
        this.layoutBarcode = layoutBarcode;
        this.layoutEbtInstructions = layoutEbtInstructions;
        this.dividerView = dividerView;
        this.layoutUpdateEbtInfo = layoutUpdateEbtInfo;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvUpdateProgress = tvUpdateProgress;
        this.updateProgressGroup = updateProgressGroup;
    }

    @NonNull
    public static BridaviaBarcodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses whatever default component DataBindingUtil holds, which is null when none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BridaviaBarcodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the resource under the given parent and casts the resulting
        // binding to this type. When attachToParent is false, the parent only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_update_ebt, parent, attachToParent, component);
    }
}
