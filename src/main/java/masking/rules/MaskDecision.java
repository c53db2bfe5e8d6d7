/*
 * Three-way result of a masking rule. Mask and Unmask are decided outcomes that carry the name of
 * the rule that produced them. NoMask is the undecided outcome, kept as one shared instance. Mask
 * and Unmask compare and hash by source alone, so two Mask objects from the same rule are equal.
 */
package masking.rules;

import kotlin.jvm.internal.Intrinsics;

public abstract class MaskDecision {

    public static final class Mask extends MaskDecision {
        public final String source;

        public Mask(String source) {
            super();
            Intrinsics.checkNotNullParameter(source, "source");
            this.source = source;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The type check runs first, so a Mask never equals an Unmask, even when both carry
            // the same source.
            if (!(obj instanceof Mask)) {
                return false;
            }
            return Intrinsics.areEqual(this.source, ((Mask) obj).source);
        }

        @Override
        public final int hashCode() {
            return this.source.hashCode();
        }

        @Override
        public final String toString() {
            return "Mask(source=" + this.source + ")";
        }
    }

    public static final class NoMask extends MaskDecision {
        /**
         * NoMask defines no equals and so matches only by identity. resolve compares against this
         * instance, and any other NoMask object would fail that match and make it throw.
         */
        public static final NoMask INSTANCE = new NoMask();
    }

    public static final class Unmask extends MaskDecision {
        public final String source;

        public Unmask(String source) {
            super();
            Intrinsics.checkNotNullParameter(source, "source");
            this.source = source;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Unmask)) {
                return false;
            }
            return Intrinsics.areEqual(this.source, ((Unmask) obj).source);
        }

        @Override
        public final int hashCode() {
            return this.source.hashCode();
        }

        @Override
        public final String toString() {
            return "UnMask(source=" + this.source + ")";
        }
    }
}
