/*
 * Builds a ButtonBarBinding from a view tree. The public constructor gets a five-slot array from
 * g_2.u, and the private one casts those slots into the inherited fields. One dirtyFlags word,
 * read and written only under the instance lock, is set by r(), cleared by h() and tested by p().
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;
import androidx.databinding.g_2;

import app.res.IdRes;

public class ButtonBarBindingImpl extends ButtonBarBinding {
  private static final g_2.i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the casts below: backButton is 1, toolbarTitle is 2 and becomes
    // titleText, toolbarCloseButton is 3 and becomes closeButton, and menuButton is 4. Slot 0 has
    // no entry and is read as barLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.backButton, 1);
    sViewsWithIds.put(IdRes.toolbarTitle, 2);
    sViewsWithIds.put(IdRes.toolbarCloseButton, 3);
    sViewsWithIds.put(IdRes.menuButton, 4);
  }
  /**
   * Starts as -1 with every bit set, but the constructor's r() call replaces it with 0x2 before
   * construction returns.
   */
  private long dirtyFlags = -1L;

  public ButtonBarBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
    // The count 5 is the highest slot read, 4, plus one.
    this(bindingComponent, root, g_2.u(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ButtonBarBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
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
    // For example, right after construction the flags hold 0x2, so p() returns true; once h()
    // zeroes them, p() returns false until r() runs again.
    synchronized(this) {
        this.dirtyFlags = 0x2L;
    }
    x();
  }
}
