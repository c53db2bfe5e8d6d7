/*
 * Wraps a RemovalMutation builder that exposes a millisecond Unix timestamp and builds the message
 * from it. Companion._create makes the Dsl for a non-null builder, and the accessors forward to
 * that builder. _build returns a RemovalMutation from the builder's current state, for use with
 * EventKt.Dsl.setRemovalMutation.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Builder DSL of RemovalMutation (session_recording_v1.proto), in the shape of the SDK's other *Kt classes. */
public final class RemovalMutationKt {
    /**
     * Only instance, guarded by the private constructor.
     */
    public static final RemovalMutationKt INSTANCE = new RemovalMutationKt();

    private RemovalMutationKt() {
    }

    /** Writes go straight into the wrapped builder. */
    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        /**
         * The caller's builder, not a copy.
         */
        private final SessionRecordingV1.RemovalMutation.Builder _builder;

        public Dsl(SessionRecordingV1.RemovalMutation.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.RemovalMutation.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * A null builder fails here, so every later accessor can use _builder without a check.
             */
            public final Dsl _create(SessionRecordingV1.RemovalMutation.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }
        }

        /**
         * No reset follows the build, so further setter calls change the builder but not the
         * message returned.
         */
        public final SessionRecordingV1.RemovalMutation _build() {
            GeneratedMessageLite build = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return (SessionRecordingV1.RemovalMutation) build;
        }

        public final long getUnixTimestampMs() {
            return this._builder.getUnixTimestampMs();
        }

        public final void setUnixTimestampMs(long value) {
            this._builder.setUnixTimestampMs(value);
        }

        /**
         * Returns the timestamp to its default of 0.
         */
        public final void clearUnixTimestampMs() {
            this._builder.clearUnixTimestampMs();
        }
    }
}
