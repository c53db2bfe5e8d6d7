/*
 * Holds final references to the web screen's close button, content layout, title text, WebView and
 * its included button-bar binding. A subclass maps the inflated tree and passes each view to the
 * constructor, which only stores it. The static inflate methods create the binding through
 * ViewDataBinding.inflateInternal with LayoutIds.bridavia_fragment_ready_to_check_in_bag, and the
 * three-argument form passes the process default component to the four-argument form.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * View references for the bridavia_web layout, assigned once in the constructor. closeButton and
 * contentLayout receive the views the subclass maps to slots 4 and 3.
 */
public abstract class BridaviaWebBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatButton closeButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final BridaviaButtonBarBinding toolbar;
    /**
     * Filled from web_title_text, slot 2.
     */
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Filled from web_view, slot 5. These binding classes only store it and set nothing on it.
     */
    @NonNull
    public final WebView webView;

    /**
     * Called from a subclass after mapping. _localFieldCount goes to ViewDataBinding unchanged,
     * and BridaviaWebBindingImpl passes 1.
     */
    protected BridaviaWebBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatButton closeButton, LinearLayout contentLayout,
                                   BridaviaButtonBarBinding toolbar,
                                   AppCompatTextView titleText, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.webView = webView;
    }

    /**
     * Inflates bridavia_web with the default binding component.
     */
    @NonNull
    public static BridaviaWebBindingBase inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BridaviaWebBindingBase inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               Object component) {
        // The layout id is fixed, so root and attachToRoot affect only where the new tree is
        // attached, not which layout is read.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_ready_to_check_in_bag, root,
                attachToRoot, component);
    }

}
