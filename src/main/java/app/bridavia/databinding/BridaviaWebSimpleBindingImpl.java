/*
 * Builds the simple web binding from an inflated tree. mapBindings fills a four-slot array from
 * the include table and the id map, and the private constructor casts each slot into the base
 * fields. A flag word guarded by synchronizing on the binding marks that a pass is due:
 * invalidateAll sets it to 2 and requests a rebind, and executeBindings resets it to 0. The
 * included button-bar binding is invalidated, checked, executed and given the lifecycle owner
 * along with this one.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

/**
 * Binds bridavia_web_simple. It holds no data of its own, so every pass only runs the toolbar
 * include.
 */
public class BridaviaWebSimpleBindingImpl extends BridaviaWebSimpleBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Four slots: the root in 0, the toolbar include in 1, web_container in 2 and web_view in
        // 3. The 4 passed to mapBindings must match this size.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[]{"bridavia_toolbar"},
                new int[]{1},
                new int[]{LayoutIds.bridavia_toolbar});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.web_container, 2);
        VIEW_ID_MAP.put(ViewIds.web_view, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long pendingFlags;

    public BridaviaWebSimpleBindingImpl(DataBindingComponent component, @NonNull View view) {
        this(component, view,
                ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEW_ID_MAP));
    }

    private BridaviaWebSimpleBindingImpl(DataBindingComponent component, View view, Object[] raw) {
        super(component, view, 1, (LinearLayout) raw[2], (BridaviaButtonBarBinding) raw[1],
                (WebView) raw[3]);
        // invalidateAll at the end of the constructor replaces this with 2, so a new binding
        // starts with a pass pending.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) raw[0];
        this.rootLayout.setTag(null);
        // Makes this binding the include's container, so a rebind the include requests is passed
        // up here.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock means an invalidateAll that lands during the pass leaves 2 set
        // for the next pass.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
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
