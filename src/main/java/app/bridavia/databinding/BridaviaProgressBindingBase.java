/*
 * Holds final references to the progress screen's button, image, progress bar, two text views and
 * its included button-bar binding, for code that drives that screen. A subclass maps the inflated
 * tree and passes each view to the constructor, which only stores it. The two static inflate
 * methods create the binding through ViewDataBinding.inflateInternal with
 * LayoutIds.bridavia_fragment_no_devices_found, and the three-argument form passes the process
 * default component to the four-argument form.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * View references for the bridavia_progress layout, assigned once in the constructor. The views
 * behind backButton and logoImage are chosen by the subclass, not by the field names.
 */
public abstract class BridaviaProgressBindingBase extends ViewDataBinding {

    /**
     * BridaviaProgressBindingImpl fills this from primary_button, slot 6.
     */
    @NonNull
    public final AppCompatButton backButton;
    /**
     * Filled from progress_image, slot 3.
     */
    @NonNull
    public final AppCompatImageView logoImage;
    /**
     * Filled from progress_indicator, slot 2.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final BridaviaButtonBarBinding toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Called from a subclass after mapping. _localFieldCount goes to ViewDataBinding unchanged,
     * and BridaviaProgressBindingImpl passes 1.
     */
    protected BridaviaProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                        AppCompatButton backButton, AppCompatImageView logoImage,
                                        ProgressBar progressBar, BridaviaButtonBarBinding toolbar,
                                        AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates bridavia_progress with the default binding component.
     */
    @NonNull
    public static BridaviaProgressBindingBase inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BridaviaProgressBindingBase inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    Object component) {
        // The layout id is fixed, so root and attachToRoot change only where the tree is attached,
        // never which layout is inflated.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_no_devices_found, root,
                attachToRoot, component);
    }

}
