/*
 * Concrete binding for a LinearLayoutCompat row whose one mapped child, IdRes.title_bar_text, is
 * handed to the BridaviaLayoutPassengerNameBinding constructor. There are no variables or
 * expressions, so the binding keeps only a dirty flag that invalidateAll sets to 0x1 and
 * executeBindings clears.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdRes;
import com.bridavia.ebtframework.databinding.BridaviaLayoutPassengerNameBinding;

    public class TitleBarBindingImpl extends BridaviaLayoutPassengerNameBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The title text view goes to slot 1; slot 0 is the root.
        viewIdMap.put(IdRes.title_bar_text, 1);
    }
    // views
    private final LinearLayoutCompat container;
    private long dirtyFlags = -1L;

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 2, includes, viewIdMap));
    }
    private TitleBarBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The text view is the only view passed up; the root is kept here as container.
        super(bindingComponent,
                root,
                0 ,
                (AppCompatTextView) bindings[1]
        );
        this.container = (LinearLayoutCompat) bindings[0];
        // Clears the root's binding tag after mapping.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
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
        // Every variable ID is rejected, as the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
