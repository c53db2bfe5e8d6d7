/*
 * Binding base for the popup layout LayoutIds.bridavia_popup_profile, carrying one String
 * variable, text, for a subclass to bind. inflate takes no parent: it inflates with a null root
 * and attachToRoot false, so the caller places the returned root view.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

    public abstract class StringBinding extends ViewDataBinding {

    // variables
    protected String text;

    protected StringBinding(Object bindingComponent,
                            View root,
                            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static StringBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StringBinding inflate(LayoutInflater inflater, Object component) {
        return (StringBinding) inflateInternal(inflater, LayoutIds.bridavia_popup_profile,null, false, component);
    }
}
