/*
 * Supplies a Dsl wrapper around a SessionRecordingV1.EndOfScreenView builder with a single field,
 * the Unix timestamp in milliseconds, which is read, set and cleared through the wrapped builder.
 * Wrappers are made only through Companion._create, which rejects a null builder. _build returns
 * the message built from whatever the builder holds at that moment.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EndOfScreenViewKt {
    /**
     * Singleton holder; the private constructor prevents any other instance.
     */
    public static final EndOfScreenViewKt INSTANCE = new EndOfScreenViewKt();

    private EndOfScreenViewKt() {
    }

    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private final SessionRecordingV1.EndOfScreenView.Builder _builder;

        // Constructor used by the companion; the marker argument is ignored.
        public Dsl(SessionRecordingV1.EndOfScreenView.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.EndOfScreenView.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final Dsl _create(SessionRecordingV1.EndOfScreenView.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                // The null marker picks the public two-argument constructor, which delegates to
                // the private one.
                return new Dsl(builder, null);
            }
        }

        public final SessionRecordingV1.EndOfScreenView _build() {
            GeneratedMessageLite build = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return (SessionRecordingV1.EndOfScreenView) build;
        }

        public final long getUnixTimestampMs() {
            return this._builder.getUnixTimestampMs();
        }

        public final void setUnixTimestampMs(long j) {
            this._builder.setUnixTimestampMs(j);
        }

        /**
         * Resets the timestamp on the builder, not on any message already built, so only later
         * _build calls see the change.
         */
        public final void clearUnixTimestampMs() {
            this._builder.clearUnixTimestampMs();
        }
    }
}
