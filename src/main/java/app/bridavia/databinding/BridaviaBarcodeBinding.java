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
    public final AppCompatButton backButton;

    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final AppCompatButton scanButton;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final BridaviaBarcodeLayoutBinding barcodeLayoutBinding;

    @NonNull
    public final LinearLayout barcodeLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final BridaviaEbtInfoLayoutBinding ebtInfoBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final BridaviaToolbarBinding toolbarBinding;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Group group;

    /**
     * Three buttons share a type, so their order here must match the order subclasses pass them
     * in. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected BridaviaBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton backButton, AppCompatButton nextButton, AppCompatButton scanButton,
        AppCompatImageView logoImage, BridaviaBarcodeLayoutBinding barcodeLayoutBinding,
        LinearLayout barcodeLayout, View dividerView, BridaviaEbtInfoLayoutBinding ebtInfoBinding,
        ProgressBar progressBar, BridaviaToolbarBinding toolbarBinding, AppCompatTextView titleText,
        Group group) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.scanButton = scanButton;
        this.logoImage = logoImage;
        this.barcodeLayoutBinding = barcodeLayoutBinding;
        this.barcodeLayout = barcodeLayout;
        this.dividerView = dividerView;
        this.ebtInfoBinding = ebtInfoBinding;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.group = group;
    }

    @NonNull
    public static BridaviaBarcodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component, so adapters registered on it apply to this layout.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for an explicit component. attachToParent only applies when parent is non-null.
     */
    @NonNull
    @Deprecated
    public static BridaviaBarcodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_update_ebt, parent, attachToParent, component);
    }
}
