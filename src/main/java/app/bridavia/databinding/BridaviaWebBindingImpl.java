/*
 * Builds the web binding from an inflated tree. mapBindings fills a six-slot array from the
 * include table and the id map, and the private constructor casts each slot into the base fields.
 * A flag word guarded by synchronizing on the binding marks that a pass is due: invalidateAll sets
 * it to 2 and requests a rebind, and executeBindings resets it to 0. The included button-bar
 * binding is invalidated, checked, executed and given the lifecycle owner together with this one.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

/**
 * Binds bridavia_web. It holds no data of its own, so every pass only runs the toolbar include.
 */
public class BridaviaWebBindingImpl extends BridaviaWebBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // The include's parent is slot 0, the root ConstraintLayout. Its binding is stored in slot
        // 1 and cast to BridaviaButtonBarBinding.
        INCLUDES.setIncludes(0,
                new String[]{"bridavia_toolbar"},
                new int[]{1},
                new int[]{LayoutIds.bridavia_toolbar});
        // Slot 5 gets web_view and is cast to WebView. A view with that id but of another class
        // would fail the cast in the constructor.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.web_title_text, 2);
        VIEW_ID_MAP.put(ViewIds.web_content_layout, 3);
        VIEW_ID_MAP.put(ViewIds.web_close_button, 4);
        VIEW_ID_MAP.put(ViewIds.web_view, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long pendingFlags;

    public BridaviaWebBindingImpl(DataBindingComponent component, @NonNull View view) {
        this(component, view,
                ViewDataBinding.mapBindings(component, view, 6, INCLUDES, VIEW_ID_MAP));
    }

    private BridaviaWebBindingImpl(DataBindingComponent component, View view, Object[] raw) {
        super(component, view, 1, (AppCompatButton) raw[4], (LinearLayout) raw[3],
                (BridaviaButtonBarBinding) raw[1], (AppCompatTextView) raw[2], (WebView) raw[5]);
        // Overwritten by invalidateAll below, which leaves 2 pending on a new binding.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) raw[0];
        this.rootLayout.setTag(null);
        // Makes this binding the include's container, so the include's rebind requests are passed
        // up to it.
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
