/*
 * Immutable value describing a composable's modifiers: layout id, alpha, packed scroll and offset,
 * optional scrollable state, a vertical-scroll flag and a list of ModifierInfoData. Instances come
 * from the public constructor that takes a DefaultConstructorMarker. isScrollable is derived once
 * at construction. equals, hashCode and toString work over the stored fields, and toString prints
 * the packed offsets as coordinates.
 */
package app.compose.reflect;

import java.util.List;

import render.drawcache.ModifierInfoData;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.ui.geometry.GeometryUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModifiersSummary {

    private final String layoutId;
    private final float alpha;
    private final long scroll;
    private final long offset;
    private final ScrollableState scrollableState;
    private final boolean isScrollingVertical;
    private final List<ModifierInfoData> modifierList;
    private final boolean isScrollable;

    private ModifiersSummary(String layoutId, float alpha, long scroll, long offset, ScrollableState scrollableState, boolean isScrollingVertical, List<ModifierInfoData> modifierList) {
        // Only modifierList must be non-null, and a null here throws at once; layoutId and
        // scrollableState may be null.
        Intrinsics.checkNotNullParameter(modifierList, "modifierList");
        this.layoutId = layoutId;
        this.alpha = alpha;
        this.scroll = scroll;
        this.offset = offset;
        this.scrollableState = scrollableState;
        this.isScrollingVertical = isScrollingVertical;
        this.modifierList = modifierList;
        // True only when a scrollable state exists and scrolling is vertical; for example, a state
        // with isScrollingVertical false gives false.
        this.isScrollable = (scrollableState != null && isScrollingVertical);
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final String getLayoutId() {
        return this.layoutId;
    }

    public final List<ModifierInfoData> getModifierList() {
        return this.modifierList;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final long getScroll() {
        return this.scroll;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifiersSummary)) {
            return false;
        }
        ModifiersSummary modifiersSummary = (ModifiersSummary) obj;
        // isScrollable is not compared because it follows from scrollableState and
        // isScrollingVertical. alpha uses Float.compare, so NaN equals NaN while 0.0f and -0.0f
        // differ.
        return Intrinsics.areEqual(this.layoutId, modifiersSummary.layoutId) && Float.compare(this.alpha, modifiersSummary.alpha) == 0 && this.scroll == modifiersSummary.scroll && this.offset == modifiersSummary.offset && Intrinsics.areEqual(this.scrollableState, modifiersSummary.scrollableState) && this.isScrollingVertical == modifiersSummary.isScrollingVertical && Intrinsics.areEqual(this.modifierList, modifiersSummary.modifierList);
    }

    public final ScrollableState getScrollableState() {
        return this.scrollableState;
    }

    public final boolean isScrollable() {
        return this.isScrollable;
    }

    public int hashCode() {
        String str = this.layoutId;
        // Folds the fields in declaration order, multiplying the running value by 31 before adding
        // each next one; a null layoutId counts as 0.
        int hashCode = (((((((((str == null ? 0 : str.hashCode()) * 31) + Float.hashCode(this.alpha)) * 31) + Long.hashCode(this.scroll)) * 31) + Long.hashCode(this.offset)) * 31) + 0);
        ScrollableState scrollableState = this.scrollableState;
        int hashCode2 = (hashCode + (scrollableState == null ? 0 : scrollableState.hashCode())) * 31;
        boolean vertical = this.isScrollingVertical;
        // The direction flag adds 1 when true and 0 when false, and the list's hash is folded in
        // last.
        return ((hashCode2 + (vertical ? 1 : vertical ? 1 : 0)) * 31) + this.modifierList.hashCode();
    }

    public String toString() {
        return "ModifiersSummary(layoutId=" + this.layoutId + ", alpha=" + this.alpha + ", scroll=" + offsetString(this.scroll) + ", offset=" + offsetString(this.offset) + ", scrollableState=" + this.scrollableState + ", isScrollingVertical=" + this.isScrollingVertical + ", modifierList=" + this.modifierList + ')';
    }

    /**
     * The marker argument is ignored, and all other values go unchanged to the private
     * constructor.
     */
    public ModifiersSummary(String layoutId, float alpha, long scroll, long offset, ScrollableState scrollableState, boolean isScrollingVertical, List list, DefaultConstructorMarker defaultConstructorMarker) {
        this(layoutId, alpha, scroll, offset, scrollableState, isScrollingVertical, list);
    }

    // scroll and offset are Compose's packed Offset values (x in the high 32 bits, y in the low);
    // Java cannot call Offset's name-mangled equals/hashCode/toString, so these do what they do.
    private static String offsetString(long offset) {
        // Reads x from the high 32 bits and y from the low 32 bits as float bits, each shown to
        // one decimal; for example, x=1.5f and y=2f print as Offset(1.5, 2.0).
        return "Offset(" + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (offset >> 32)), 1) + ", "
                + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) offset), 1) + ")";
    }
}
