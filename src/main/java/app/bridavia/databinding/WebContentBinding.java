/*
 * Gives typed access to the LayoutIds.bridavia_fragment_dangerous_goods layout: its button, check
 * box, message text and BottomReachedListenerWebView, plus the included toolbar as its own
 * BridaviaButtonBarBinding. The protected constructor stores the views a subclass found, and
 * inflate is how callers get an instance; its three-argument form fills in DataBindingUtil's
 * default component.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

import com.bridavia.ebtframework.util.component.BottomReachedListenerWebView;

    public abstract class WebContentBinding extends ViewDataBinding {

    public final AppCompatButton submitButton;
    public final CheckBox checkBox;
    public final TextView messageText;
    public final BridaviaButtonBarBinding toolbar;
    /**
     * The web view's type comes from the shared framework package; only its reference is stored
     * here.
     */
    public final BottomReachedListenerWebView webView;

    protected WebContentBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                AppCompatButton submitButton,
                                CheckBox checkBox,
                                TextView messageText,
                                BridaviaButtonBarBinding toolbar,
                                BottomReachedListenerWebView webView) {
        // localFieldCount passes to ViewDataBinding, and the views are stored as given.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.messageText = messageText;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Delegates to the deprecated overload with the default component.
     */
    public static WebContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only while LayoutIds.bridavia_fragment_dangerous_goods inflates to a WebContentBinding subclass.
     */
    @Deprecated
    public static WebContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (WebContentBinding) inflateInternal(inflater, LayoutIds.bridavia_fragment_dangerous_goods, root, attachToRoot, component);
    }
}
