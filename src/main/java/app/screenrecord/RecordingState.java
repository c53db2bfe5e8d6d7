/*
 * Models the states of a screen recording as nested types: Idle, Stopped, Cancelled and Finished
 * are shared singletons, while Failed, Success and SnapshotProgress carry data and compare by
 * value. Failed pairs a FailureReason, itself a set of six singletons, with a screen name. The
 * data types compare by field values and the singletons by reference, since they keep default
 * identity equality.
 */
package app.screenrecord;

import kotlin.jvm.internal.Intrinsics;

public abstract class RecordingState {

    public static final class Failed extends RecordingState {
        public final FailureReason failureReason;
        public final String screenName;

        /**
         * Both arguments are required non-null; a null one throws before any field is set.
         */
        public Failed(FailureReason failureReason2, String str) {
            super();
            Intrinsics.checkNotNullParameter(failureReason2, "failureReason");
            Intrinsics.checkNotNullParameter(str, "screenName");
            this.failureReason = failureReason2;
            this.screenName = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failed)) {
                return false;
            }
            Failed failed = (Failed) obj;
            if (!Intrinsics.areEqual(this.failureReason, failed.failureReason)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.screenName, failed.screenName)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines as reasonHash * 31 + nameHash, matching equals, which compares the same two
            // fields.
            return (this.failureReason.hashCode() * 31) + this.screenName.hashCode();
        }

        @Override
        public final String toString() {
            return "Failed(failureReason=" + this.failureReason + ", screenName=" + this.screenName + ")";
        }
    }

    /**
     * Each reason has one shared INSTANCE and no fields, so a reason is identified by its type
     * alone.
     */
    public static abstract class FailureReason {

        public static final class EmptyRecording extends FailureReason {
            public static final EmptyRecording INSTANCE = new EmptyRecording();
        }

        public static final class PermissionDenied extends FailureReason {
            public static final PermissionDenied INSTANCE = new PermissionDenied();
        }

        public static final class ScreenNotVisible extends FailureReason {
            public static final ScreenNotVisible INSTANCE = new ScreenNotVisible();
        }

        public static final class Interrupted extends FailureReason {
            public static final Interrupted INSTANCE = new Interrupted();
        }

        public static final class EncoderError extends FailureReason {
            public static final EncoderError INSTANCE = new EncoderError();
        }

        public static final class UnknownFailure extends FailureReason {
            public static final UnknownFailure INSTANCE = new UnknownFailure();
        }
    }

    /**
     * Finished and Cancelled hold no data and are used through their shared INSTANCE.
     */
    public static final class Finished extends RecordingState {
        public static final Finished INSTANCE = new Finished();
    }

    public static final class Cancelled extends RecordingState {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    public static final class SnapshotProgress extends RecordingState {
        public final int numberOfSnapshots;
        public final int percent;
        public final int snapshotIndex;

        public SnapshotProgress(int i, int i2) {
            super();
            this.snapshotIndex = i;
            this.numberOfSnapshots = i2;
            // percent is the 1-based position as a share of numberOfSnapshots, truncated: index 0
            // of 3 gives 100 / 3 * 1 = 33.33, stored as 33, and index 1 of 4 gives 50. A count of
            // 0 makes 100 / 0 infinite, which casts to Integer.MAX_VALUE for any index of 0 or
            // more.
            this.percent = (int) ((100.0f / ((float) i2)) * ((float) (i + 1)));
        }

        /**
         * percent is left out of equals and hashCode since it follows from the other two fields.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SnapshotProgress)) {
                return false;
            }
            SnapshotProgress snapshotProgress = (SnapshotProgress) obj;
            if (this.snapshotIndex != snapshotProgress.snapshotIndex) {
                return false;
            }
            if (this.numberOfSnapshots != snapshotProgress.numberOfSnapshots) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return (Integer.hashCode(this.snapshotIndex) * 31) + Integer.hashCode(this.numberOfSnapshots);
        }

        @Override
        public final String toString() {
            // Prints only index and count, not percent.
            return "LongSnapshotProgress(snapshotIndex=" + this.snapshotIndex + ", numberOfSnapshots=" + this.numberOfSnapshots + ")";
        }
    }

    /**
     * Carries only the screen name; equality and hash use it alone.
     */
    public static final class Success extends RecordingState {
        public final String screenName;

        public Success(String str) {
            super();
            Intrinsics.checkNotNullParameter(str, "screenName");
            this.screenName = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.screenName, ((Success) obj).screenName)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.screenName.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(screenName=" + this.screenName + ")";
        }
    }

    /**
     * Like the other singleton states, Idle and Stopped have no fields and rely on reference
     * equality.
     */
    public static final class Idle extends RecordingState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Stopped extends RecordingState {
        public static final Stopped INSTANCE = new Stopped();
    }
}
