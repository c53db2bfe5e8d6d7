/*
 * Builds a ButtonToolbarBinding by mapping the inflated tree into six slots and casting each to
 * its field type. Slot 0 is the root ConstraintLayout, slot 1 the included toolbar's binding, and
 * slots 2 to 5 the image, title, subtitle and button found by ID. The binding has no variables of
 * its own, so its only flag is the invalidate-all bit 0x2. Every call that touches pending state,
 * invalidation or the lifecycle owner also reaches the toolbar, and executeBindings ends by
 * running the toolbar's bindings.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res.IdRes;
import app.resid.LayoutIds;

    public class ButtonToolbarBindingImpl extends ButtonToolbarBinding {

    /**
     * Sized to the six binding slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        includes.setIncludes(0,
            new String[] {"bridavia_toolbar"},
            new int[] {1},
            new int[] {LayoutIds.bridavia_toolbar});
        viewIdMap.put(IdRes.image, 2);
        viewIdMap.put(IdRes.button_toolbar_title, 3);
        viewIdMap.put(IdRes.button_toolbar_subtitle, 4);
        // The button is fetched into slot 5 but passed first to the superclass constructor.
        viewIdMap.put(IdRes.button_toolbar_button, 5);
    }
    // views
    private final ConstraintLayout root;
    private long dirtyFlags = -1L;

    public ButtonToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 6, includes, viewIdMap));
    }
    private ButtonToolbarBindingImpl(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        super(bindingComponent,
                root,
                1 ,
                (AppCompatButton) bindings[5],
                (AppCompatImageView) bindings[2],
                (BridaviaButtonBarBinding) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root once the view is mapped.
        this.root.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Sets the flags to 0x2 and requests the first rebind, so the toolbar's bindings run on
        // the next scheduled pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Clear flags here are not enough; a change still pending inside the toolbar also counts.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.toolbar.setLifecycleOwner(owner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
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
