/*
 * Contract for a driver that steps through a scrollable area. scrollForward and nextPage are
 * suspending calls that take a Continuation, and nextPage produces a Page; reset and
 * getVisibleRect complete the contract. Page is an immutable value describing one visible slice,
 * whether it is the first or last, and its progress counters.
 */
package app.scroll4;

import android.graphics.Rect;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public interface LanreVan {
    Object scrollForward(Continuation<? super Unit> continuation);

    Object nextPage(Continuation<? super Page> continuation);

    void reset();

    Rect getVisibleRect();

    public final class Page {
        private final boolean isFirst;
        private final boolean isLast;
        private final Rect rect;
        private final int progressCount;
        private final int progressTotal;

        /**
         * Only rect is null-checked. The flags and counters are stored as given, with no check
         * that progressCount stays within progressTotal.
         */
        public Page(boolean isFirst, boolean isLast, Rect rect, int progressCount, int progressTotal) {
            Intrinsics.checkNotNullParameter(rect, "rect");
            this.isFirst = isFirst;
            this.isLast = isLast;
            this.rect = rect;
            this.progressCount = progressCount;
            this.progressTotal = progressTotal;
        }

        public final int getProgressCount() { return progressCount; }

        public final int getProgressTotal() { return progressTotal; }

        public final boolean isFirst() { return isFirst; }

        public final boolean isLast() { return isLast; }

        public final Rect getRect() { return rect; }

        /**
         * Two pages are equal only when all five fields match, with rects compared through
         * Rect.equals.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Page)) return false;
            Page o = (Page) other;
            if (this.isFirst != o.isFirst) return false;
            if (this.isLast != o.isLast) return false;
            if (!Intrinsics.areEqual(this.rect, o.rect)) return false;
            if (this.progressCount != o.progressCount) return false;
            if (this.progressTotal != o.progressTotal) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the five fields in declaration order with multiplier 31, in line with equals.
            // For a page that is first but not last, the running value is 1*31, then (31+0)*31 =
            // 961, before the rect, count and total are folded in.
            int hc = isFirst ? 1 : 0;
            int hResult = hc * 31;
            int lc = isLast ? 1 : 0;
            int lResult = (hResult + lc) * 31;
            int rResult = rect.hashCode();
            int prResult = (lResult + rResult) * 31;

            int pcResult = Integer.hashCode(progressCount);
            int ppResult = (prResult + pcResult) * 31;
            int ptResult = Integer.hashCode(progressTotal);

            int result = ppResult + ptResult;
            return result;
        }

        @Override
        public String toString() {
            return "Page(isFirst=" + isFirst + ", isLast=" + isLast + ", rect=" + rect
                    + ", progressCount=" + progressCount + ", progressTotal=" + progressTotal + ")";
        }
    }
}
