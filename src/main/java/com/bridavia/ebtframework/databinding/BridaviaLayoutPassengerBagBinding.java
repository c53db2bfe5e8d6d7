/*
 * Gives typed access to a passenger bag row's title and description views. The bag is written
 * straight onto the views by setBag rather than through a rebind, so the text changes at once.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_layout_passenger_bag layout: one bag of a passenger, to pick for check-in.
 */
public abstract class BridaviaLayoutPassengerBagBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvBagTitle;

    @NonNull
    public final TextView tvBagDescription;

    protected BridaviaLayoutPassengerBagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBagTitle, TextView tvBagDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBagTitle = tvBagTitle;
        this.tvBagDescription = tvBagDescription;
    }

    private app.boarding.Bag bag;

    /** The bag this row shows: its two lines of text. */
    public void setBag(app.boarding.Bag bag) {
        // Kept only so getBag can return it. Later changes to the bag object don't reach the views
        // until setBag is called again.
        this.bag = bag;
        // A null bag clears both lines: setBag(null) leaves tvBagTitle and tvBagDescription
        // showing empty text. Otherwise getLine1 fills the title and getLine2 the description.
        tvBagTitle.setText(bag == null ? null : bag.getLine1());
        tvBagDescription.setText(bag == null ? null : bag.getLine2());
    }

    public app.boarding.Bag getBag() {
        return bag;
    }

    @NonNull
    public static BridaviaLayoutPassengerBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_layout_passenger_bag, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaLayoutPassengerBagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
