package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resid.LayoutIds;
import resources.StringIds;
import app.resources2.ViewIds;

/**
 * Binds bridavia_ebt: a root, an inner layout holding three included layouts, and nine id-mapped
 * views. Its own data is only two fixed strings, which it pushes into the text include.
 */
public class BridaviaEbtBindingImpl extends BridaviaEbtBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // 14 slots cover indexes 0 to 13. The count must equal the one passed to mapBindings
        // below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        // The includes sit under slot 1 (the inner layout), not the root, and fill slots 3, 4 and
        // 5. Names, slots and layout ids are matched by position.
        INCLUDES.setIncludes(1,
                new String[]{"bridavia_toolbar_ebt", "bridavia_layout_ebt_text", "bridavia_layout_ebt_info"},
                new int[]{3, 4, 5},
                new int[]{LayoutIds.bridavia_toolbar_ebt, LayoutIds.bridavia_layout_ebt_text, LayoutIds.bridavia_layout_ebt_info});
        // Each id goes to the slot the constructor later casts. For example, primary_button goes
        // to slot 12 and becomes confirmButton.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.divider, 2);
        VIEW_ID_MAP.put(ViewIds.icon_left, 6);
        VIEW_ID_MAP.put(ViewIds.ebt_progress, 7);
        VIEW_ID_MAP.put(ViewIds.icon_right, 8);
        VIEW_ID_MAP.put(ViewIds.ebt_title_text, 9);
        VIEW_ID_MAP.put(ViewIds.ebt_content_layout, 10);
        VIEW_ID_MAP.put(ViewIds.close_button, 11);
        VIEW_ID_MAP.put(ViewIds.primary_button, 12);
        VIEW_ID_MAP.put(ViewIds.content_group, 13);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ConstraintLayout innerLayout;

    private long pendingFlags;

    public BridaviaEbtBindingImpl(DataBindingComponent component, @NonNull View view) {
        this(component, view,
                ViewDataBinding.mapBindings(component, view, 14, INCLUDES, VIEW_ID_MAP));
    }

    private BridaviaEbtBindingImpl(DataBindingComponent component, View view, Object[] raw) {
        // Local field count is 3. The casts depend on the slot numbers above. A changed entry
        // throws ClassCastException, or silently swaps views of the same type such as the two
        // buttons.
        super(component, view, 3, (AppCompatButton) raw[11], (AppCompatButton) raw[12],
                (AppCompatImageView) raw[6], (AppCompatImageView) raw[8],
                (LinearLayout) raw[10], (View) raw[2],
                (BridaviaEbtTextLayoutBinding) raw[4], (BridaviaEbtInfoLayoutBinding) raw[5],
                (ProgressBar) raw[7], (BridaviaToolbarBinding) raw[3],
                (AppCompatTextView) raw[9], (Group) raw[13]);
        this.pendingFlags = -1L;
        // Makes this binding the container of each include, so their rebind requests are routed
        // through here.
        setContainedBinding(this.textInclude);
        setContainedBinding(this.infoInclude);
        // Slots 0 and 1 are the root and inner layouts; their binding tags are cleared once
        // resolved.
        this.rootLayout = (ConstraintLayout) raw[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (ConstraintLayout) raw[1];
        this.innerLayout.setTag(null);
        setContainedBinding(this.toolbarInclude);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(view);
        // Replaces the -1 above with bit 8 and invalidates the includes, so the fixed strings are
        // applied on the first pass.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.textInclude.setLifecycleOwner(lifecycleOwner);
        this.infoInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long f;
        synchronized (this) {
            f = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // The constant texts are only applied after a full invalidation
        if ((f & 8L) != 0L) {
            // Strings are read through the root view's resources, so they follow its current
            // configuration.
            this.textInclude.setTitle(getRoot().getResources().getString(StringIds.ebt_text_title));
            this.textInclude.setDescription(getRoot().getResources().getString(StringIds.ebt_text_description));
        }
        // The includes run after the texts are set, so the title and description reach their views
        // in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
        ViewDataBinding.executeBindingsOn(this.textInclude);
        ViewDataBinding.executeBindingsOn(this.infoInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.textInclude.hasPendingBindings()) {
            return true;
        }
        if (this.infoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 8L;
        }
        this.toolbarInclude.invalidateAll();
        this.textInclude.invalidateAll();
        this.infoInclude.invalidateAll();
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
