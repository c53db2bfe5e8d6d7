/*
 * Immutable value object describing one snapshot step of a scroll capture: the scroll container's
 * bounds, a starting offset, the total snapshot count, and whether this is the first or last
 * snapshot. equals, hashCode and toString all cover the same five fields, so two contexts match
 * only when every field matches.
 */
package lanrevan;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class AppendPageContext {
    /**
     * Stored by reference, and Rect is mutable, so changing this Rect after construction changes
     * equals and hashCode results.
     */
    public final Rect scrollContainerRect;
    public final int initialOffset;
    public final int numberOfSnapshots;
    public final boolean isFirstSnapshot;
    public final boolean isLastSnapshot;

    public AppendPageContext(Rect scrollContainerRect, int initialOffset, int numberOfSnapshots, boolean isFirstSnapshot, boolean isLastSnapshot) {
        Intrinsics.checkNotNullParameter(scrollContainerRect, "scrollContainerRect");
        this.scrollContainerRect = scrollContainerRect;
        this.initialOffset = initialOffset;
        this.numberOfSnapshots = numberOfSnapshots;
        this.isFirstSnapshot = isFirstSnapshot;
        this.isLastSnapshot = isLastSnapshot;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppendPageContext)) {
            return false;
        }
        final AppendPageContext that = (AppendPageContext) other;
        // The constructor rejects null, so this falls through to Rect.equals, which compares all
        // four edges.
        if (!Intrinsics.areEqual(this.scrollContainerRect, that.scrollContainerRect)) {
            return false;
        }
        if (this.initialOffset != that.initialOffset) {
            return false;
        }
        if (this.numberOfSnapshots != that.numberOfSnapshots) {
            return false;
        }
        if (this.isFirstSnapshot != that.isFirstSnapshot) {
            return false;
        }
        return this.isLastSnapshot == that.isLastSnapshot;
    }

    @Override
    public final int hashCode() {
        int result = scrollContainerRect.hashCode();
        // Folds the fields with multiplier 31, and overflow wraps: result = (((h*31 + offset)*31 +
        // count)*31 + first)*31 + last, where each boolean counts as 1 or 0.
        result = (Integer.hashCode(this.initialOffset) + result * 31) * 31;
        result = (Integer.hashCode(this.numberOfSnapshots) + result) * 31;
        result = (result + (this.isFirstSnapshot ? 1 : 0)) * 31;
        return result + (this.isLastSnapshot ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "AppendPageContext(scrollContainerRect=" + this.scrollContainerRect + ", initialOffset=" + this.initialOffset + ", numberOfSnapshots=" + this.numberOfSnapshots + ", isFirstSnapshot=" + this.isFirstSnapshot + ", isLastSnapshot=" + this.isLastSnapshot + ')';
    }
}
