/*
 * Builds the progress binding from an inflated tree. mapBindings fills a seven-slot array from the
 * include table and the id map, and the private constructor casts each slot into the base fields.
 * The flag word is touched only while synchronized on the binding and marks that a pass is due:
 * invalidateAll sets it to 2 and requests a rebind, and executeBindings resets it to 0. The
 * included button-bar binding is invalidated, checked, executed and given the lifecycle owner
 * together with this one.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

/**
 * Binds bridavia_progress. It holds no data of its own, so every pass only runs the toolbar include.
 */
public class BridaviaProgressBindingImpl extends BridaviaProgressBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // The size 7 here and in mapBindings covers slots 0 to 6: the root, the toolbar include
        // and five id-mapped views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0,
                new String[]{"bridavia_toolbar"},
                new int[]{1},
                new int[]{LayoutIds.bridavia_toolbar});
        // Map order differs from constructor order: slot 6 becomes backButton, slot 3 becomes
        // logoImage and slot 2 becomes progressBar.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.progress_indicator, 2);
        VIEW_ID_MAP.put(ViewIds.progress_image, 3);
        VIEW_ID_MAP.put(ViewIds.progress_title_text, 4);
        VIEW_ID_MAP.put(ViewIds.progress_subtitle_text, 5);
        VIEW_ID_MAP.put(ViewIds.primary_button, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long pendingFlags;

    public BridaviaProgressBindingImpl(DataBindingComponent component, @NonNull View view) {
        this(component, view,
                ViewDataBinding.mapBindings(component, view, 7, INCLUDES, VIEW_ID_MAP));
    }

    private BridaviaProgressBindingImpl(DataBindingComponent component, View view, Object[] raw) {
        super(component, view, 1, (AppCompatButton) raw[6], (AppCompatImageView) raw[3],
                (ProgressBar) raw[2], (BridaviaButtonBarBinding) raw[1], (AppCompatTextView) raw[4],
                (AppCompatTextView) raw[5]);
        // Overwritten by invalidateAll below, which leaves 2 pending on a new binding.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) raw[0];
        this.rootLayout.setTag(null);
        // Sets this binding as the include's container, so the include's rebind requests are
        // passed up to it.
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
        // The include can have pending work even when this binding's flags are 0.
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
