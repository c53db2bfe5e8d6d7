/*
 * Describes a long-screenshot mode as a FlexibleDateData subtype; its nested LongVertical variant
 * carries an ElementResult scroller, required non-null, and has value semantics.
 */
package app.screenrecord;

import kotlin.jvm.internal.Intrinsics;

import app.scroll.ElementResult;

public abstract class LongScreenshotMode extends FlexibleDateData {

    public static final class LongVertical extends LongScreenshotMode {
        public final ElementResult scroller;

        public LongVertical(ElementResult elementResult) {
            super();
            Intrinsics.checkNotNullParameter(elementResult, "scroller");
            this.scroller = elementResult;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LongVertical)) {
                return false;
            }
            LongVertical longVertical = (LongVertical) obj;
            if (!Intrinsics.areEqual(this.scroller, longVertical.scroller)) {
                return false;
            }
            return true;
        }

        /**
         * Equality and hash depend on scroller alone, so two LongVertical objects wrapping equal
         * scrollers are interchangeable, for instance as map keys.
         */
        @Override
        public final int hashCode() {
            return this.scroller.hashCode();
        }

        @Override
        public final String toString() {
            return "LongVertical(scroller=" + this.scroller + ")";
        }
    }
}
