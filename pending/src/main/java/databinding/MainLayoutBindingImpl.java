/*
 * Fills a MainLayoutBinding from a seven-slot array that holds one nested ButtonBarBinding. The
 * public constructor builds the array with g_2.u from the two static tables; the private one casts
 * the slots, passes buttonBar to z, then calls B and r. The other overrides forward to buttonBar:
 * r() resets it, h() passes it to g_2.j, and p() consults it when this binding's own flags are
 * clear. A forwards its argument to buttonBar after super.A.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.g_2;
import androidx.lifecycle.r_2;

import app.res.IdRes;
import app.resid.LayoutIds;

public class MainLayoutBindingImpl extends MainLayoutBinding {
  private static final g_2.i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots means 0 through 6. Slot 0 is given as the parent of one included layout, whose
    // binding sits in slot 1 and is cast to ButtonBarBinding as buttonBar.
    sIncludes = new g_2.i_2(7);
    sIncludes.a(0, new String[] {"bridavia_toolbar"}, new int[] {1}, new int[] {LayoutIds.toolbar});
    // The ids fill slots 2 to 6, and each slot is cast in the constructor to the field of the same
    // name. Slot 0 has no id and is read as rootLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.leftIcon, 2);
    sViewsWithIds.put(IdRes.thirdIcon, 3);
    sViewsWithIds.put(IdRes.titleText, 4);
    sViewsWithIds.put(IdRes.rightIcon, 5);
    sViewsWithIds.put(IdRes.closeButton, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * The initial -1 is overwritten with 0x2 by the constructor's call to r().
   */
  private long dirtyFlags = -1L;

  public MainLayoutBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, g_2.u(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MainLayoutBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (ButtonBarBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.z(this.buttonBar);
    this.B(root);
    this.r();
  }

  @Override
  public void A(@Nullable r_2 lifecycleOwner) {
    super.A(lifecycleOwner);
    this.buttonBar.A(lifecycleOwner);
  }

  @Override
  protected void h() {
    // No bit is tested here, so the flags are just cleared. buttonBar is passed to g_2.j on every
    // call.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    g_2.j(this.buttonBar);
  }

  @Override
  public boolean p() {
    // If this binding's flags are clear, the answer comes from buttonBar.p(), checked after the
    // lock is released.
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    if (this.buttonBar.p()) {
        return true;
    }
    return false;
  }

  @Override
  public void r() {
    synchronized(this) {
        this.dirtyFlags = 0x2L;
    }
    this.buttonBar.r();
    x();
  }
}
