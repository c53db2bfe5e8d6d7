/*
 * Maps only the LinearLayout root and has no expressions, so its whole state is one dirty flag
 * that invalidateAll sets to 0x1 and executeBindings clears.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

    public class SecondLinearBindingImpl extends SecondLinearBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Both are null, so mapBindings over one slot records only the root in bindings[0].
     */
    private static final SparseIntArray viewIdMap = null;
    // views
    private final LinearLayout root;
    /**
     * Starts nonzero, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public SecondLinearBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 1, includes, viewIdMap));
    }
    private SecondLinearBindingImpl(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        super(bindingComponent,
                root,
                0 );
        this.root = (LinearLayout) bindings[0];
        // Clears the binding tag on the root once it has been mapped.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, which does nothing more than mark the binding
        // clean.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
