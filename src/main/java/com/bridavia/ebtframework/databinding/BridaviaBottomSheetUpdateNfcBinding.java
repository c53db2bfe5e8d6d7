/*
 * Gives typed access to the NFC bottom sheet's message text and settings button. Both views are
 * handed in once at construction and are final after that. inflate builds the sheet's layout and
 * returns its binding.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_bottom_sheet_fragment_update_nfc layout: the sheet that asks to switch NFC on.
 */
public abstract class BridaviaBottomSheetUpdateNfcBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final AppCompatButton btnOpenSettings;

    protected BridaviaBottomSheetUpdateNfcBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMessage, AppCompatButton btnOpenSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
        this.btnOpenSettings = btnOpenSettings;
    }

    @NonNull
    public static BridaviaBottomSheetUpdateNfcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params for the root, which is not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_bottom_sheet_fragment_update_nfc, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaBottomSheetUpdateNfcBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until it is added to
        // one.
        return inflate(inflater, null, false);
    }
}
