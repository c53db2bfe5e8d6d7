/*
 * Switches the visibility of three included layouts, loading, error and success, so that only the
 * one matching the LoadStatus given to setState is visible; a state equal to none of the three
 * hides all of them. setState stores the value, sets flag 0x10 and requests a rebind, while
 * invalidateAll sets 0x20. executeBindings takes and clears the flags under the lock, applies
 * visibilities only when 0x10 or 0x20 is set, and then runs the four nested bindings.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.boarding.LoadStatus;
import res.BR;
import app.resid.LayoutIds;

    public class LoadStateBindingImpl extends LoadStateBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewIdMap;
    static {
        // Tags pair with slots by position: toolbar 1, loading 2, error 3, success 4. The
        // constructor's casts depend on this order.
        includes.setIncludes(0,
            new String[] {"bridavia_toolbar", "bridavia_layout_bag_check_in_loading", "bridavia_layout_bag_check_in_error", "bridavia_layout_bag_check_in_success"},
            new int[] {1, 2, 3, 4},
            new int[] {LayoutIds.bridavia_toolbar, LayoutIds.bridavia_layout_bag_check_in_loading, LayoutIds.bridavia_layout_bag_check_in_error, LayoutIds.bridavia_layout_bag_check_in_success});
        // No views are looked up by ID; only the includes are mapped.
        viewIdMap = null;
    }
    // views
    private final ConstraintLayout root;
    private long dirtyFlags = -1L;

    public LoadStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 5, includes, viewIdMap));
    }
    private LoadStateBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        super(bindingComponent,
                root,
                4 ,
                (BridaviaProgressBinding) bindings[3],
                (BridaviaLoadingBinding) bindings[2],
                (BridaviaStatusBinding) bindings[4],
                (BridaviaButtonBarBinding) bindings[1]
        );
        setContainedBinding(this.errorBinding);
        setContainedBinding(this.loadingBinding);
        setContainedBinding(this.successBinding);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (this.errorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.successBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the invalidate-all bit, one of the two bits tested by the 0x30 mask in
            // executeBindings.
            dirtyFlags = 0x20L;
        }
        this.toolbar.invalidateAll();
        this.loadingBinding.invalidateAll();
        this.errorBinding.invalidateAll();
        this.successBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setState(LoadStatus state) {
        // The field is written before the flag is set under the lock, so the rebind reads the new
        // value.
        this.state = state;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Notifies the property-change listeners registered on this binding that BR.state changed.
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.toolbar.setLifecycleOwner(owner);
        this.loadingBinding.setLifecycleOwner(owner);
        this.errorBinding.setLifecycleOwner(owner);
        this.successBinding.setLifecycleOwner(owner);
    }

    @Override
    protected void executeBindings() {
        // Local copy, so the flags can be cleared at once under the lock while later changes set
        // fresh bits.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadStatus stateGetValue = this.state;
        // Starts VISIBLE and becomes GONE below when the state is not Error.
        int booleanIntVisibleGoneStateError = View.VISIBLE;
        int booleanIntVisibleGoneStateLoading;
        int booleanIntVisibleGoneStateSuccess;

        // Trace: after setState(LoadStatus.Error) the flags hold 0x10, so stateError is true and
        // the error include is VISIBLE while loading and success become GONE.
        if ((dirtyFlags & 0x30L) != 0) {
            // each included layout is shown only for its own state
            boolean stateLoading = (stateGetValue) == (LoadStatus.Loading);
            boolean stateSuccess = (stateGetValue) == (LoadStatus.Success);
            boolean stateError = (stateGetValue) == (LoadStatus.Error);
            if ((dirtyFlags & 0x30L) != 0) {
                // These extra bits are set only in the local copy and record the outcome of each
                // test.
                dirtyFlags |= stateLoading ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= stateSuccess ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= stateError ? 0x80L : 0x40L;
            }
            booleanIntVisibleGoneStateLoading = ((stateLoading) ? (View.VISIBLE) : (View.GONE));
            booleanIntVisibleGoneStateSuccess = ((stateSuccess) ? (View.VISIBLE) : (View.GONE));
            if (!stateError) {
                booleanIntVisibleGoneStateError = View.GONE;
            }
        } else {
            // When neither bit is set these VISIBLE values are never applied, because the
            // setVisibility calls below use the same test.
            booleanIntVisibleGoneStateLoading = View.VISIBLE;
            booleanIntVisibleGoneStateSuccess = View.VISIBLE;
        }

        // A rebind caused only by a nested binding leaves the three visibilities as they are.
        if ((dirtyFlags & 0x30L) != 0) {
            this.errorBinding.getRoot().setVisibility(booleanIntVisibleGoneStateError);
            this.loadingBinding.getRoot().setVisibility(booleanIntVisibleGoneStateLoading);
            this.successBinding.getRoot().setVisibility(booleanIntVisibleGoneStateSuccess);
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.loadingBinding);
        ViewDataBinding.executeBindingsOn(this.errorBinding);
        ViewDataBinding.executeBindingsOn(this.successBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every ID, including BR.state; the state is set only through setState.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
