/*
 * Binds the row layout for ExpandableBinding, mapping seven slots and toggling two panels from the
 * inherited expanded value whenever invalidateAll has marked the binding dirty. Slots 5 and 6, the
 * footer and the action button, come from the ID map; slots 1 to 4 are panels found without IDs
 * and have their tags cleared. executeBindings takes and clears the flags, unboxes expanded with
 * null treated as false, and sets both panel visibilities.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdRes;

    public class ToggleRowBindingImpl extends ExpandableBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only these two views have IDs here; the other panels map by slot alone.
        viewIdMap.put(IdRes.footer, 5);
        viewIdMap.put(IdRes.action_button, 6);
    }
    // views
    private final LinearLayout root;
    private final LinearLayout headerPanel;
    private final LinearLayout bodyPanel;
    private long dirtyFlags = -1L;

    public ToggleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 7, includes, viewIdMap));
    }
    private ToggleRowBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // Slot order for the superclass is action button 6, left panel 2, right panel 4, footer 5.
        super(bindingComponent,
                root,
                0 ,
                (AppCompatButton) bindings[6],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[5]
        );
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.headerPanel = (LinearLayout) bindings[1];
        this.headerPanel.setTag(null);
        this.bodyPanel = (LinearLayout) bindings[3];
        this.bodyPanel.setTag(null);
        setRootTag(root);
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
            // 0x2 is the invalidate-all bit and falls inside the 0x3 mask that executeBindings
            // tests.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean expandedGetValue = expanded;
        int booleanGoneVisibleExpanded;
        // Starts VISIBLE and becomes GONE only when collapsed.
        int booleanVisibleGoneExpanded = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {
            // left panel is shown when expanded, right panel when collapsed
            boolean expandedUnboxed = ViewDataBinding.safeUnbox(expandedGetValue);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= expandedUnboxed ? 0x28L : 0x14L;
            }
            // Example: expanded true gives GONE for the right panel and VISIBLE for the left; null
            // or false gives the reverse.
            booleanGoneVisibleExpanded = ((expandedUnboxed) ? (View.GONE) : (View.VISIBLE));
            if (!expandedUnboxed) {
                booleanVisibleGoneExpanded = View.GONE;
            }
        } else {
            // Not applied when neither bit is set, because the setVisibility calls below share the
            // same test.
            booleanGoneVisibleExpanded = View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.leftPanel.setVisibility(booleanVisibleGoneExpanded);
            this.rightPanel.setVisibility(booleanGoneVisibleExpanded);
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
