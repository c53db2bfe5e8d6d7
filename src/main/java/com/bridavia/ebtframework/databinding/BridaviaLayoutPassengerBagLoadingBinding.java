/*
 * Holds the typed reference to the loading row's progress bar and creates the binding by inflating
 * the layout through data binding's default component. Both inflate methods end in
 * ViewDataBinding.inflateInternal with this layout's id. The concrete Impl class finds the view in
 * the inflated tree and passes it to the protected constructor.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_layout_passenger_bag_loading layout: the row shown while the bags load.
 */
public abstract class BridaviaLayoutPassengerBagLoadingBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass found by id, and final, so callers
     * always see that same view.
     */
    @NonNull
    public final ProgressBar progressBar;

    protected BridaviaLayoutPassengerBagLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    @NonNull
    public static BridaviaLayoutPassengerBagLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_layout_passenger_bag_loading, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaLayoutPassengerBagLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container;
        // the caller adds it somewhere itself.
        return inflate(inflater, null, false);
    }
}
