/*
 * Gives typed access to the permissions screen's enable button and its included toolbar. The
 * toolbar is a nested binding rather than a view. Both are set once at construction, and inflate
 * builds the layout and returns its binding.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_fragment_enable_permissions layout: the screen that asks for the permissions the tag search needs.
 */
public abstract class BridaviaFragmentEnablePermissionsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnEnablePermissions;

    /**
     * This is a binding of the included toolbar layout, so the toolbar's own views are reached
     * through it and its rebinds run with this binding's.
     */
    @NonNull
    public final app.bridavia.databinding.BridaviaButtonBarBinding toolbar;

    protected BridaviaFragmentEnablePermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnEnablePermissions, app.bridavia.databinding.BridaviaButtonBarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnablePermissions = btnEnablePermissions;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BridaviaFragmentEnablePermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params for the root.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_enable_permissions, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaFragmentEnablePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout params until it is placed in a container.
        return inflate(inflater, null, false);
    }
}
