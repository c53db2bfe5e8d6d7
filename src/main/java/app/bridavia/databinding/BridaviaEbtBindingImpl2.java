/*
 * Builds the concrete binding for BridaviaEbtBinding. The public constructor maps the inflated
 * tree into 14 slots. The private constructor casts those slots into the parent's fields and links
 * the three included bindings. Unlike the plain bindings here, its pass does real work: when bit
 * 0x8 of the dirty flag is set, it loads a title and subtitle from string resources into the text
 * layout binding, then runs the three children. invalidateAll sets that bit, so the texts are
 * written on the first pass and after each full invalidation, and are skipped on passes with no
 * bits set.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
 * Binds bridavia_ebt. Every index below is a slot in the array that mapBindings fills from the
 * inflated tree.
 */
public class BridaviaEbtBindingImpl2 extends BridaviaEbtBinding {

    /**
     * Fourteen slots, matching the count that the public constructor passes to mapBindings.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(14);

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The includes sit inside the view at slot 1 and take slots 3 to 5, which are cast to the
        // toolbar, text layout and info layout bindings.
        INCLUDES.setIncludes(1,
            new String[] {"bridavia_toolbar_ebt", "bridavia_layout_ebt_text", "bridavia_layout_ebt_info"},
            new int[] {3, 4, 5},
            new int[] {LayoutIds.bridavia_toolbar_ebt, LayoutIds.bridavia_layout_ebt_text, LayoutIds.bridavia_layout_ebt_info});
        VIEWS_WITH_IDS.put(ViewIds.divider, 2);
        VIEWS_WITH_IDS.put(ViewIds.info_icon, 6);
        VIEWS_WITH_IDS.put(ViewIds.progress_bar, 7);
        VIEWS_WITH_IDS.put(ViewIds.status_icon, 8);
        VIEWS_WITH_IDS.put(ViewIds.title_text, 9);
        VIEWS_WITH_IDS.put(ViewIds.content_layout, 10);
        VIEWS_WITH_IDS.put(ViewIds.primary_button, 11);
        VIEWS_WITH_IDS.put(ViewIds.secondary_button, 12);
        // Slots 2 and 6 through 13 hold plain views. Together with 0, 1 and the includes at 3 to
        // 5, they fill all 14 slots.
        VIEWS_WITH_IDS.put(ViewIds.content_group, 13);
    }

    /**
     * The root ConstraintLayout, taken from slot 0.
     */
    private final ConstraintLayout ebtLayout;

    /**
     * The ConstraintLayout at slot 1 that contains the three included layouts.
     */
    private final ConstraintLayout infoLayout;

    /**
     * -1 has every bit set, including 0x8, so any pass before a reset would also set the texts.
     */
    private long dirtyFlags = -1;

    public BridaviaEbtBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the 14 entries that the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the three included bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        layoutEbtText.setLifecycleOwner(lifecycleOwner);
        layoutRegisterEbtInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags in one locked step. A flag set after the lock is released
        // survives for the next pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fixed texts are only set after invalidateAll
        if ((dirtyFlags & 0x8L) != 0) {
            // Example: after invalidateAll the snapshot is 0x8, and 0x8 & 0x8 is 8, so both
            // strings load. On a later pass with no flags set, the snapshot is 0 and this block is
            // skipped.
            layoutEbtText.setTitle(getRoot().getResources().getString(StringIds.ebt_title));
            // Strings are read from the root view's resources, so they resolve for the current
            // configuration, such as the locale.
            layoutEbtText.setSubtitle(getRoot().getResources().getString(StringIds.ebt_subtitle));
        }
        // Runs after the setters above, so the title and subtitle reach layoutEbtText before it
        // executes.
        executeBindingsOn(toolbar);
        executeBindingsOn(layoutEbtText);
        executeBindingsOn(layoutRegisterEbtInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock as executeBindings. Any nonzero value, such as 0x8 or
        // the initial -1, returns true before the children are checked.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Each child is asked in turn, and the first one with pending work ends the check.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutEbtText.hasPendingBindings()) {
            return true;
        }
        if (layoutRegisterEbtInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit that executeBindings tests, so setting it is what makes the next
                // pass reload the title and subtitle.
                dirtyFlags = 0x8L;
        }
        // Children are invalidated before the rebind request, so the scheduled pass finds them
        // dirty as well.
        toolbar.invalidateAll();
        layoutEbtText.invalidateAll();
        layoutRegisterEbtInfo.invalidateAll();
        // Schedules a pass that will call executeBindings.
        requestRebind();
    }

    private BridaviaEbtBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields. Each cast index must match VIEWS_WITH_IDS or INCLUDES; for example,
        // tvRegisterProgress comes from slot 9, the view with id title_text.
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[11]
            , (AppCompatButton) bindings[12]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[8]
            , (LinearLayout) bindings[10]
            , (View) bindings[2]
            , (BridaviaEbtTextLayoutBinding) bindings[4]
            , (BridaviaEbtInfoLayoutBinding) bindings[5]
            , (ProgressBar) bindings[7]
            , (BridaviaToolbarBinding) bindings[3]
            , (AppCompatTextView) bindings[9]
            , (Group) bindings[13]
            );
        // Registers this binding as the container of each include, so rebind requests from the
        // include go through this binding.
        setContainedBinding(layoutEbtText);
        setContainedBinding(layoutRegisterEbtInfo);
        // Clears the tag that mapping used to find this view.
        this.ebtLayout = (ConstraintLayout) bindings[0];
        this.ebtLayout.setTag(null);
        this.infoLayout = (ConstraintLayout) bindings[1];
        this.infoLayout.setTag(null);
        setContainedBinding(toolbar);
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // Comes last because the pass it schedules writes to layoutEbtText, which must already be
        // assigned and contained.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a reported change never marks the binding dirty.
        return false;
    }
}
