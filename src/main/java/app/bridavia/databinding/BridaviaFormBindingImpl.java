/*
 * Turns an inflated form layout into a BridaviaFormBinding. mapBindings fills 15 slots, and the
 * private constructor casts them into the parent's fields. The only include, a toolbar binding, is
 * linked as a contained binding. The dirty flag follows the lock-guarded pattern of the other
 * bindings here, and the toolbar is the only child to invalidate, check, execute and give a
 * lifecycle owner.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

/**
 * Binds bridavia_form. It has no variables of its own, so a pass only clears its flags and runs the
 * toolbar.
 */
public class BridaviaFormBindingImpl extends BridaviaFormBinding {

    /**
     * 15 slots: 0 for the root, 1 for the toolbar include, and 2 through 14 for the views listed
     * below.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(15);

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The toolbar is included directly in the root view at slot 0 and takes slot 1.
        INCLUDES.setIncludes(0,
            new String[] {"bridavia_toolbar"},
            new int[] {1},
            new int[] {LayoutIds.bridavia_toolbar});
        // Slot numbers do not follow the parent's constructor order; for example, cancel_button is
        // slot 6 and confirm_button is slot 14.
        VIEWS_WITH_IDS.put(ViewIds.scroll_view, 2);
        VIEWS_WITH_IDS.put(ViewIds.icon_view, 3);
        VIEWS_WITH_IDS.put(ViewIds.note_label, 4);
        VIEWS_WITH_IDS.put(ViewIds.date_label, 5);
        VIEWS_WITH_IDS.put(ViewIds.cancel_button, 6);
        VIEWS_WITH_IDS.put(ViewIds.bottom_layout, 7);
        VIEWS_WITH_IDS.put(ViewIds.number_label, 8);
        VIEWS_WITH_IDS.put(ViewIds.input_field, 9);
        VIEWS_WITH_IDS.put(ViewIds.top_layout, 10);
        VIEWS_WITH_IDS.put(ViewIds.remember_check_box, 11);
        VIEWS_WITH_IDS.put(ViewIds.error_label, 12);
        VIEWS_WITH_IDS.put(ViewIds.name_label, 13);
        VIEWS_WITH_IDS.put(ViewIds.confirm_button, 14);
    }

    /**
     * The root ConstraintLayout, taken from slot 0.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Stays at -1, with every bit set, until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;

    public BridaviaFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the tree into the 15 slots described by INCLUDES and VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar is the only included binding, so it is the only one given the owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // No bits are tested before clearing, because nothing of this binding's own is bound.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero own flag returns true; otherwise the answer depends only on the toolbar.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only zero versus nonzero matters here, so the exact bit has no other effect.
                dirtyFlags = 0x2L;
        }
        // Invalidated before requestRebind, so the scheduled pass finds the toolbar dirty.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    private BridaviaFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, the same as the single include. Cast indexes must match the slots
        // above; for example, nameLabel reads slot 13 (name_label) and errorLabel reads slot 12
        // (error_label).
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[14]
            , (AppCompatCheckBox) bindings[11]
            , (AppCompatEditText) bindings[9]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[7]
            , (NestedScrollView) bindings[2]
            , (BridaviaToolbarBinding) bindings[1]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[12]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping used to locate the root layout.
        this.rootLayout.setTag(null);
        // Registers this binding as the toolbar's container, so the toolbar's rebind requests go
        // through it.
        setContainedBinding(toolbarBinding);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Runs after every field is assigned, because it touches toolbarBinding and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so any id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
