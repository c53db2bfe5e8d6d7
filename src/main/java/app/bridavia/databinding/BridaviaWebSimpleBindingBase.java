/*
 * Holds final references to a simpler web screen's container layout, WebView and included
 * button-bar binding. A subclass maps the inflated tree and passes each view to the constructor,
 * which only stores it. The static inflate methods create the binding through
 * ViewDataBinding.inflateInternal with
 * LayoutIds.bridavia_fragment_ready_to_check_in_boarding_passes, and the three-argument form
 * forwards the process default component.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * View references for the bridavia_web_simple layout, assigned once in the constructor.
 * contentLayout receives the web_container view.
 */
public abstract class BridaviaWebSimpleBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final BridaviaButtonBarBinding toolbar;
    /**
     * Filled from web_view, slot 3.
     */
    @NonNull
    public final WebView webView;

    /**
     * Called from a subclass after mapping. _localFieldCount goes to ViewDataBinding unchanged,
     * and BridaviaWebSimpleBindingImpl passes 1.
     */
    protected BridaviaWebSimpleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout contentLayout, BridaviaButtonBarBinding toolbar,
                                         WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Inflates bridavia_web_simple with the default binding component.
     */
    @NonNull
    public static BridaviaWebSimpleBindingBase inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BridaviaWebSimpleBindingBase inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     Object component) {
        // The layout id is fixed, so root and attachToRoot change only where the tree is attached,
        // never which layout is inflated.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_ready_to_check_in_boarding_passes, root,
                attachToRoot, component);
    }

}
