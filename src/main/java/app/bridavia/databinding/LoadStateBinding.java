/*
 * Exposes four nested bindings for the included layouts of
 * LayoutIds.bridavia_fragment_checking_bag_in: a toolbar and one layout each for the error,
 * loading and success views, with the current LoadStatus held in state. Subclasses set the nested
 * bindings in the constructor and implement setState, which is how a caller switches the screen
 * between its layouts.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.boarding.LoadStatus;
import app.resid.LayoutIds;

    public abstract class LoadStateBinding extends ViewDataBinding {

    /**
     * Typed as BridaviaProgressBinding; the subclass fills it from the error include.
     */
    public final BridaviaProgressBinding errorBinding;
    public final BridaviaLoadingBinding loadingBinding;
    public final BridaviaStatusBinding successBinding;
    public final BridaviaButtonBarBinding toolbar;
    // variables
    protected LoadStatus state;

    protected LoadStateBinding(Object bindingComponent,
                               View root,
                               int localFieldCount,
                               BridaviaProgressBinding errorBinding,
                               BridaviaLoadingBinding loadingBinding,
                               BridaviaStatusBinding successBinding,
                               BridaviaButtonBarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.errorBinding = errorBinding;
        this.loadingBinding = loadingBinding;
        this.successBinding = successBinding;
        this.toolbar = toolbar;
    }

    public static LoadStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if the inflated layout's binding is not a
        // LoadStateBinding.
        return (LoadStateBinding) inflateInternal(inflater, LayoutIds.bridavia_fragment_checking_bag_in, root, attachToRoot, component);
    }

    public abstract void setState(LoadStatus state);
}
