/*
 * Fills an EbtBinding from a 14-slot array and keeps its three nested bindings in step with it.
 * The public constructor builds the array with g_2.u from the include and id tables; the private
 * one casts the slots, passes each nested binding to z, then calls B and r. r() sets bit 0x8 here
 * and calls r() on every nested binding. h() consumes the flags and, when 0x8 was set, gives
 * textSection its title and message from string resources. p() reports pending work here or in any
 * nested binding.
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
import resources.StringIds;

public class EbtBindingImpl extends EbtBinding {
  private static final g_2.i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Fourteen entries means slots 0 through 13. Slot 1 is given as the parent of three included
    // layouts whose bindings sit in slots 3, 4 and 5, which the constructor casts to
    // ToolbarBinding, EbtTextLayoutBinding and EbtInfoLayoutBinding.
    sIncludes = new g_2.i_2(14);
    sIncludes.a(1, new String[] {"bridavia_toolbar_ebt", "bridavia_layout_ebt_text", "bridavia_layout_ebt_info"}, new int[] {3, 4, 5}, new int[] {LayoutIds.toolbarEbt, LayoutIds.layoutEbtText, LayoutIds.layoutEbtInfo});
    // Slots 2 and 6 through 13 map view ids to the plain views the constructor reads. Slots 0 and
    // 1 have no id entry and are read as rootLayout and contentLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.divider, 2);
    sViewsWithIds.put(IdRes.ebtLeftIcon, 6);
    sViewsWithIds.put(IdRes.progressBar, 7);
    sViewsWithIds.put(IdRes.ebtRightIcon, 8);
    sViewsWithIds.put(IdRes.ebtTitle, 9);
    sViewsWithIds.put(IdRes.ebtLayout, 10);
    sViewsWithIds.put(IdRes.primaryButton, 11);
    sViewsWithIds.put(IdRes.secondaryButton, 12);
    sViewsWithIds.put(IdRes.contentGroup, 13);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final ConstraintLayout contentLayout;
  // bit 0x8 requests a full rebind
  private long dirtyFlags = -1L;

  public EbtBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
    // The count 14 must equal the size given to sIncludes, since slot 13 is the highest index
    // read.
    this(bindingComponent, root, g_2.u(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private EbtBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[2]
        , (EbtTextLayoutBinding) bindings[4]
        , (EbtInfoLayoutBinding) bindings[5]
        , (android.widget.ProgressBar) bindings[7]
        , (ToolbarBinding) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[13]
        );
    // Each nested binding goes through z before B and r run, so all three are passed to z by the
    // time r() reaches them.
    this.z(this.textSection);
    this.z(this.infoSection);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.z(this.toolbarSection);
    this.B(root);
    this.r();
  }

  @Override
  public void A(@Nullable r_2 lifecycleOwner) {
    // The same argument is handed on to all three nested bindings after super.A, so they receive
    // whatever this binding receives.
    super.A(lifecycleOwner);
    this.toolbarSection.A(lifecycleOwner);
    this.textSection.A(lifecycleOwner);
    this.infoSection.A(lifecycleOwner);
  }

  @Override
  protected void h() {
    long dirtyFlags;
    synchronized(this) {
        // Copying and zeroing in one locked block means a bit set by r() either lands in this copy
        // or stays for the next call; it is never dropped.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Example: after construction the flags hold 0x8, and 0x8 & 0x8 is nonzero, so the first call
    // sets both texts. The next call sees 0 and skips them until r() sets 0x8 again.
    if ((dirtyFlags & 0x8L) != 0) {
      this.textSection.setTitle(o().getResources().getString(StringIds.ebtTextTitle));
      this.textSection.setMessage(o().getResources().getString(StringIds.ebtTextMessage));
    }
    // The nested bindings go to g_2.j on every call, whether or not bit 0x8 was set.
    g_2.j(this.toolbarSection);
    g_2.j(this.textSection);
    g_2.j(this.infoSection);
  }

  @Override
  public boolean p() {
    // Own flags are read under the lock, which is released before the nested bindings are asked in
    // toolbar, text, info order; the first true answer ends the check.
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    if (this.toolbarSection.p()) {
        return true;
    }
    if (this.textSection.p()) {
        return true;
    }
    if (this.infoSection.p()) {
        return true;
    }
    return false;
  }

  @Override
  public void r() {
    synchronized(this) {
        this.dirtyFlags = 0x8L;
    }
    // The nested bindings are reset after this binding's own flag and before x(), so when x() runs
    // all four carry pending flags.
    this.toolbarSection.r();
    this.textSection.r();
    this.infoSection.r();
    x();
  }
}
