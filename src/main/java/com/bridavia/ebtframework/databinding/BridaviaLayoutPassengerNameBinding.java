/*
 * Holds the typed reference to the passenger-name text view and inflates the name layout through
 * data binding's default component. The three-argument inflate passes this layout's id to
 * ViewDataBinding.inflateInternal, and the one-argument form calls it with no parent and no
 * attach. Subclasses pass the text view found in the inflated tree to the protected constructor.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_layout_passenger_name layout: a passenger's name above their bags.
 */
public abstract class BridaviaLayoutPassengerNameBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvPassengerName;

    protected BridaviaLayoutPassengerNameBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvPassengerName) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned only here and final, so the view the subclass found stays the one callers see.
        this.tvPassengerName = tvPassengerName;
    }

    @NonNull
    public static BridaviaLayoutPassengerNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_layout_passenger_name, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaLayoutPassengerNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, nothing is attached; the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }
}
