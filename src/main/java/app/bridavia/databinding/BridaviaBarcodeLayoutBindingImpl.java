/*
 * Maps the views of the barcode layout into the binding: the constructor asks mapBindings for 18
 * slots and casts slots 1 to 17, in order, into the superclass fields. The binding has no
 * variables, so setVariable and onFieldChange turn every call down and executeBindings only clears
 * the dirty flags; a rebind never changes what the views show.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.R;

/**
 * Binds bridavia_layout_barcode: slot 0 is the root, the views found by id come after.
 */
public class BridaviaBarcodeLayoutBindingImpl extends BridaviaBarcodeLayoutBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * Each slot number here must match the cast index in the constructor; for example
     * tv_first_flight_code at slot 7 becomes the seventh view argument.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.tv_name, 1);
        VIEWS_WITH_IDS.put(R.id.tv_booking_provider, 2);
        VIEWS_WITH_IDS.put(R.id.label_first, 3);
        VIEWS_WITH_IDS.put(R.id.layout_first, 4);
        VIEWS_WITH_IDS.put(R.id.layout_second, 5);
        VIEWS_WITH_IDS.put(R.id.layout_third, 6);
        VIEWS_WITH_IDS.put(R.id.tv_first_flight_code, 7);
        VIEWS_WITH_IDS.put(R.id.tv_first_destination, 8);
        VIEWS_WITH_IDS.put(R.id.tv_first_flight_date, 9);
        VIEWS_WITH_IDS.put(R.id.label_second, 10);
        VIEWS_WITH_IDS.put(R.id.tv_second_flight_code, 11);
        VIEWS_WITH_IDS.put(R.id.tv_second_destination, 12);
        VIEWS_WITH_IDS.put(R.id.tv_second_flight_date, 13);
        VIEWS_WITH_IDS.put(R.id.label_third, 14);
        VIEWS_WITH_IDS.put(R.id.tv_third_flight_code, 15);
        VIEWS_WITH_IDS.put(R.id.tv_third_destination, 16);
        VIEWS_WITH_IDS.put(R.id.tv_third_flight_date, 17);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1;

    public BridaviaBarcodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root at 0 plus the 17 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS));
    }

    private BridaviaBarcodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after all fields are set, marking the binding dirty before requesting the first
        // rebind.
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
            // Any non-zero value, the 1 set by invalidateAll included, counts as pending until
            // executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers always get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings reports false.
            dirtyFlags = 0;
        }
    }
}
