/*
 * Finds the NFC sheet's views by id and puts them into the binding. It has no variables or
 * observed fields, so the dirty flag only records whether a rebind is pending, and a rebind just
 * clears that flag.
 */
package com.bridavia.ebtframework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.R;

/**
 * Binds bridavia_bottom_sheet_fragment_update_nfc: slot 0 is the root, the views found by id come after.
 */
public class BridaviaBottomSheetUpdateNfcBindingImpl extends BridaviaBottomSheetUpdateNfcBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slot numbers index the bindings array: message_text goes to slot 1 and becomes
        // tvMessage, and primary_button goes to slot 2 and becomes btnOpenSettings.
        VIEWS_WITH_IDS.put(R.id.message_text, 1);
        VIEWS_WITH_IDS.put(R.id.primary_button, 2);
    }

    private long dirtyFlags = -1;

    public BridaviaBottomSheetUpdateNfcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two views mapped above. Adding an id to the map needs a
        // larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private BridaviaBottomSheetUpdateNfcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (AppCompatButton) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Nothing is bound from data here. Clearing the flag is all a rebind does, and
            // afterwards hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }
}
