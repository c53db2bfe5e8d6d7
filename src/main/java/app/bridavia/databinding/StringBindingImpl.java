/*
 * Binds the text field to the single text view of the popup layout through
 * TextBindingAdapter.setText. Construction maps two slots, the root and the text view, and
 * invalidateAll sets flag 0x2, so the first executeBindings pushes the current text, null if none
 * was assigned.
 */
package app.bridavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

    public class StringBindingImpl extends StringBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    // views
    private final LinearLayout root;
    private final AppCompatTextView messageText;
    private long dirtyFlags = -1L;

    /**
     * Two slots with no ID map: bindings[1] is the text view, found by its binding tag.
     */
    public StringBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 2, includes, viewIdMap));
    }
    private StringBindingImpl(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        super(bindingComponent,
                root,
                0 );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.messageText = (AppCompatTextView) bindings[1];
        // Its binding tag is cleared once the view is mapped.
        this.messageText.setTag(null);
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
        String textGetValue = this.text;

        // Mask 0x3 covers the invalidate-all bit 0x2 and bit 0x1; after invalidateAll only 0x2 is
        // set, and the text is still applied.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.messageText, textGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No ID is accepted, so text is never assigned through here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
