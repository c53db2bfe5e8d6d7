/*
 * Maps an inflated status layout into three slots: the root at 0, the progress view at 1 and the
 * message text at 2. It then passes the views to BridaviaStatusBinding. With no includes and no
 * variables, a binding pass only clears the dirty flag.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

public class BridaviaStatusBindingImpl extends BridaviaStatusBinding {

    /**
     * There are no included layouts, so mapBindings works from VIEWS_WITH_IDS alone.
     */
    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(ViewIds.status_progress, 1);
        // The view with id message_text becomes the statusText field.
        VIEWS_WITH_IDS.put(ViewIds.message_text, 2);
    }

    private final ConstraintLayout rootLayout;

    /**
     * -1 has every bit set, so pending work is reported until the first pass.
     */
    private long dirtyFlags = -1;

    public BridaviaStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock shared with invalidateAll; nothing else is bound.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only zero versus nonzero matters, so 0x1 simply marks the binding dirty.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private BridaviaStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping used to locate the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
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
