package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

    /**
     * Binding for second_linear. It exposes no views or variables, only the root.
     */
    public abstract class SecondLinearBinding extends ViewDataBinding {

    protected SecondLinearBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SecondLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only while LayoutIds.second_linear inflates to a SecondLinearBinding
     * subclass.
     */
    @Deprecated
    public static SecondLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SecondLinearBinding) inflateInternal(inflater, LayoutIds.second_linear, root, attachToRoot, component);
    }
}
