/*
 * Builds the toolbar binding from the inflated tree: mapBindings fills five slots, the root and
 * four views by id, and the constructor casts slots 1 to 4 into the back, close, profile and title
 * fields. No variables exist, so a rebind only clears the dirty flags.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.R;

/**
 * Binds bridavia_toolbar: slot 0 is the root, the views found by id come after.
 */
public class BridaviaButtonBarBindingImpl extends BridaviaButtonBarBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.back_button, 1);
        VIEWS_WITH_IDS.put(R.id.close_button, 2);
        // menu_button fills slot 3, which the constructor passes as btnProfile; title_text at slot
        // 4 becomes labelTitle.
        VIEWS_WITH_IDS.put(R.id.menu_button, 3);
        VIEWS_WITH_IDS.put(R.id.title_text, 4);
    }

    private long dirtyFlags = -1;

    public BridaviaButtonBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private BridaviaButtonBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageButton) bindings[3]
            , (TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after the fields and root tag are set, then requests the
        // first rebind.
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
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this pass does.
            dirtyFlags = 0;
        }
    }
}
