/*
 * Maps the inflated loading-row tree into an array of views, hands the progress bar to the base
 * class and keeps one dirty flag for the pending rebind. The layout has no variables and no
 * observed fields, so setVariable and onFieldChange always return false. The constructor calls
 * invalidateAll, and executeBindings only clears the flag it set.
 */
package com.bridavia.ebtframework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.R;

/**
 * Binds bridavia_layout_passenger_bag_loading: slot 0 is the root, the views found by id come after.
 */
public class BridaviaLayoutPassengerBagLoadingBindingImpl extends BridaviaLayoutPassengerBagLoadingBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The progress bar goes to slot 1 of the bindings array; mapBindings is told there are 2
        // slots, the root at 0 plus this one.
        VIEWS_WITH_IDS.put(R.id.loading_progress, 1);
    }

    /**
     * Starts as -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public BridaviaLayoutPassengerBagLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private BridaviaLayoutPassengerBagLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Replaces the layout tag that mapBindings read, cleared just above, with a reference to
        // this binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; the lock keeps it consistent with hasPendingBindings and
            // executeBindings running on other threads.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
            // Nothing is bound in this layout, so clearing the flag is all that ends the pending
            // state.
            dirtyFlags = 0;
        }
    }
}
