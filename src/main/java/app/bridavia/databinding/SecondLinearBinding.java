/*
 * Binding base for LayoutIds.bridavia_layout_passenger_unable_to_get_flights with no view fields
 * or variables, so callers reach the inflated tree only through the root that ViewDataBinding
 * holds. The three-argument inflate passes DataBindingUtil's default component on to the
 * four-argument one, which inflates and casts.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

    public abstract class SecondLinearBinding extends ViewDataBinding {

    /**
     * localFieldCount goes to ViewDataBinding unchanged; SecondLinearBindingImpl passes 0.
     */
    protected SecondLinearBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SecondLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only while LayoutIds.bridavia_layout_passenger_unable_to_get_flights inflates to a SecondLinearBinding
     * subclass.
     */
    @Deprecated
    public static SecondLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SecondLinearBinding) inflateInternal(inflater, LayoutIds.bridavia_layout_passenger_unable_to_get_flights, root, attachToRoot, component);
    }
}
