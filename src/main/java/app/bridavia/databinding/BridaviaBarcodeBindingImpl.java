/*
 * Builds the concrete binding for BridaviaBarcodeBinding. The public constructor maps the inflated
 * tree into a 14-slot array. The private constructor casts each slot into the parent's fields and
 * links the three included bindings. The class has no variables of its own, so a binding pass only
 * clears its dirty flag and then runs the button bar, barcode and info bindings.
 * setLifecycleOwner, invalidateAll, hasPendingBindings and executeBindings each forward to the
 * same three children, which keeps the parent and its includes in step.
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
import app.resources2.ViewIds;

/**
 * Binds bridavia_barcode. Indexes below are slots in the array that mapBindings fills.
 */
public class BridaviaBarcodeBindingImpl extends BridaviaBarcodeBinding {

    /**
     * Sized 14 to match the slot count passed to mapBindings, so the two values must change
     * together.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(14);

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The includes sit inside the view at slot 1 and fill slots 3, 4 and 5. The private
        // constructor casts those slots to the button bar, barcode and info bindings.
        INCLUDES.setIncludes(1,
            new String[] {"bridavia_toolbar", "bridavia_layout_barcode", "bridavia_layout_ebt_info"},
            new int[] {3, 4, 5},
            new int[] {LayoutIds.bridavia_toolbar, LayoutIds.bridavia_layout_barcode, LayoutIds.bridavia_layout_ebt_info});
        // Slots do not follow field names: btnCheckInMoreBags is back_button, btnCloseFramework is
        // primary_button, btnTryAgain is secondary_button, and tvUpdateProgress is barcode_title.
        VIEWS_WITH_IDS.put(ViewIds.divider, 2);
        VIEWS_WITH_IDS.put(ViewIds.progress_bar, 6);
        VIEWS_WITH_IDS.put(ViewIds.logo_image, 7);
        VIEWS_WITH_IDS.put(ViewIds.barcode_title, 8);
        VIEWS_WITH_IDS.put(ViewIds.content_layout, 9);
        VIEWS_WITH_IDS.put(ViewIds.back_button, 10);
        VIEWS_WITH_IDS.put(ViewIds.primary_button, 11);
        VIEWS_WITH_IDS.put(ViewIds.secondary_button, 12);
        // Slot 13 is the highest. With 0 and 1 for the two layouts and 3 to 5 for the includes,
        // slots 0 through 13 are all used.
        VIEWS_WITH_IDS.put(ViewIds.content_group, 13);
    }

    /**
     * The root ConstraintLayout, taken from slot 0.
     */
    private final ConstraintLayout toolbarLayout;

    /**
     * The ConstraintLayout at slot 1 that contains the three included layouts.
     */
    private final ConstraintLayout infoLayout;

    /**
     * Starts at -1, which has every bit set, so the binding reports pending work before its first
     * pass. The constructor then sets the flag to 0x8 through invalidateAll.
     */
    private long dirtyFlags = -1;

    public BridaviaBarcodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree from root and returns 14 entries, indexed as INCLUDES and
        // VIEWS_WITH_IDS describe.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to each included binding so they observe the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        layoutBarcode.setLifecycleOwner(lifecycleOwner);
        layoutUpdateEbtInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // dirtyFlags is only read or written inside synchronized(this) blocks, here and in
        // hasPendingBindings and invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Nothing of its own is bound, so the pass consists only of running each child's pending
        // bindings, in this order.
        executeBindingsOn(toolbar);
        executeBindingsOn(layoutBarcode);
        executeBindingsOn(layoutUpdateEbtInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flag first, then each child, and returns at the first one with work. For
        // example, a clean parent with a dirty barcode layout still returns true.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutBarcode.hasPendingBindings()) {
            return true;
        }
        if (layoutUpdateEbtInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty; executeBindings here clears the flag
                // without testing bits.
                dirtyFlags = 0x8L;
        }
        // Invalidates the children too, so the pass that requestRebind schedules also rebinds
        // them.
        toolbar.invalidateAll();
        layoutBarcode.invalidateAll();
        layoutUpdateEbtInfo.invalidateAll();
        requestRebind();
    }

    private BridaviaBarcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 3, the same as the number of included bindings.
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[10]
            , (AppCompatButton) bindings[11]
            , (AppCompatButton) bindings[12]
            , (AppCompatImageView) bindings[7]
            , (BridaviaBarcodeLayoutBinding) bindings[4]
            , (LinearLayout) bindings[9]
            , (View) bindings[2]
            , (BridaviaEbtInfoLayoutBinding) bindings[5]
            , (ProgressBar) bindings[6]
            , (BridaviaButtonBarBinding) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (Group) bindings[13]
            );
        // Makes this binding the container of each include, so rebind requests from the include
        // are routed through this binding.
        setContainedBinding(layoutBarcode);
        setContainedBinding(layoutUpdateEbtInfo);
        // Clears the tag that mapping used to locate this view.
        this.toolbarLayout = (ConstraintLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        this.infoLayout = (ConstraintLayout) bindings[1];
        this.infoLayout.setTag(null);
        setContainedBinding(toolbar);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(root);
        // Runs last, once every field and contained binding is set, because it marks everything
        // dirty and schedules the first pass.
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
