/*
 * Puts the permissions screen's views into the binding, with the toolbar bound as a nested layout.
 * This binding has no variables of its own. It mostly passes the lifecycle owner, invalidation,
 * pending checks and rebinds on to the toolbar binding.
 */
package com.bridavia.ebtframework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.R;

/**
 * Binds bridavia_fragment_enable_permissions: slot 0 is the root, the included layouts follow it, the views found by id come after.
 */
public class BridaviaFragmentEnablePermissionsBindingImpl extends BridaviaFragmentEnablePermissionsBinding {

    private static final IncludedLayouts INCLUDES = new IncludedLayouts(3);

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The include in root slot 0 named bridavia_toolbar goes to slot 1 and is bound with the
        // bridavia_toolbar layout. The button takes slot 2.
        INCLUDES.setIncludes(0, new String[] {"bridavia_toolbar"}, new int[] {1}, new int[] {LayoutIds.bridavia_toolbar});
        VIEWS_WITH_IDS.put(R.id.primary_button, 2);
    }

    private long dirtyFlags = -1;

    public BridaviaFragmentEnablePermissionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the toolbar include and the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private BridaviaFragmentEnablePermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (app.bridavia.databinding.BridaviaButtonBarBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the toolbar's own bindings observe the same lifecycle as this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidating the toolbar too stops a full rebind from leaving its views stale.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flag is
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this rebind, after this binding's flag is
        // cleared.
        executeBindingsOn(toolbar);
    }
}
