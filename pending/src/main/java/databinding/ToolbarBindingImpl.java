package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;
import androidx.databinding.g_2;

import app.res.IdRes;

/**
 * Fills a ToolbarBinding from a three-slot array with no included layouts. dirtyFlags is guarded
 * by the instance lock: r() sets it, h() clears it and p() reports it.
 */
public class ToolbarBindingImpl extends ToolbarBinding {
  private static final g_2.i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // backButton is slot 1 and menuButton is slot 2. Slot 0 has no entry and is read as barLayout.
    // The array size of 3 passed below is the highest slot plus one.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.backButton, 1);
    sViewsWithIds.put(IdRes.menuButton, 2);
  }
  /**
   * Holds -1 only until the constructor's r() call sets it to 0x2.
   */
  private long dirtyFlags = -1L;

  public ToolbarBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, g_2.u(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ToolbarBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.barLayout.setTag(null);
    this.B(root);
    this.r();
  }

  @Override
  protected void h() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean p() {
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void r() {
    // Example: after r() the flags are 0x2, so p() returns true; h() then sets them to 0 and p()
    // returns false.
    synchronized(this) {
        this.dirtyFlags = 0x2L;
    }
    x();
  }
}
