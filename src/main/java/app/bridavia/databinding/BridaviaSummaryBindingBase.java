/*
 * Holds final references to the summary screen's button, logo image, two text views and its
 * included button-bar binding, for code that drives that screen. A subclass maps the inflated tree
 * and passes each view to the constructor, which only stores it. The two static inflate methods
 * create the binding through ViewDataBinding.inflateInternal with
 * LayoutIds.bridavia_fragment_location_permission_disabled, and the three-argument form passes the
 * process default component to the four-argument form.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * View references for the bridavia_summary layout, assigned once in the constructor. The view behind
 * settingsButton is chosen by the subclass, not by the field name.
 */
public abstract class BridaviaSummaryBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatButton settingsButton;
    /**
     * Filled from logo_image, slot 2.
     */
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final BridaviaButtonBarBinding toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Filled from summary_subtitle_text, slot 4.
     */
    @NonNull
    public final AppCompatTextView tvLocationPermissionDisabledDescription;

    /**
     * Called from a subclass after mapping. _localFieldCount goes to ViewDataBinding unchanged,
     * and BridaviaSummaryBindingImpl passes 1.
     */
    protected BridaviaSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatButton settingsButton, AppCompatImageView logoImage,
                                       BridaviaButtonBarBinding toolbar,
                                       AppCompatTextView titleText, AppCompatTextView tvLocationPermissionDisabledDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsButton = settingsButton;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.tvLocationPermissionDisabledDescription = tvLocationPermissionDisabledDescription;
    }

    /**
     * Inflates bridavia_summary with the default binding component.
     */
    @NonNull
    public static BridaviaSummaryBindingBase inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BridaviaSummaryBindingBase inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   Object component) {
        // With the layout id fixed, root and attachToRoot affect only where the inflated tree is
        // attached, not which layout it is.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_location_permission_disabled, root,
                attachToRoot, component);
    }

}
