/*
 * Binding base for LayoutIds.bridavia_layout_passenger_no_bags that exposes no views or variables,
 * only the root held by ViewDataBinding. inflate is the entry point; its three-argument form
 * supplies DataBindingUtil's default component to the four-argument form.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

    public abstract class LinearBinding extends ViewDataBinding {

    /**
     * Subclasses pass the count of observable fields they track; LinearBindingImpl passes 0.
     */
    protected LinearBinding(Object bindingComponent,
                            View root,
                            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static LinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only while LayoutIds.bridavia_layout_passenger_no_bags inflates to a LinearBinding subclass.
     */
    @Deprecated
    public static LinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LinearBinding) inflateInternal(inflater, LayoutIds.bridavia_layout_passenger_no_bags, root, attachToRoot, component);
    }
}
