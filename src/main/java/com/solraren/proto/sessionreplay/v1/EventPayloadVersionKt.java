/*
 * Lets a caller set the integer version on an EventPayloadVersion builder and build the message.
 * Companion._create wraps a non-null builder, the accessors forward to it, and _build returns an
 * EventPayloadVersion that reflects the builder's state at that call.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Builder DSL of EventPayloadVersion (session_recording_v1.proto), in the shape of the SDK's other *Kt classes. */
public final class EventPayloadVersionKt {
    /**
     * Only instance; the constructor below is private.
     */
    public static final EventPayloadVersionKt INSTANCE = new EventPayloadVersionKt();

    private EventPayloadVersionKt() {
    }

    /** Writes go straight into the wrapped builder. */
    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        /**
         * The caller's builder itself, not a copy, so edits made on it elsewhere also show up
         * here.
         */
        private final SessionRecordingV1.EventPayloadVersion.Builder _builder;

        public Dsl(SessionRecordingV1.EventPayloadVersion.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.EventPayloadVersion.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Fails on a null builder, so the Dsl's accessors never see one.
             */
            public final Dsl _create(SessionRecordingV1.EventPayloadVersion.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }
        }

        /**
         * The builder is not reset, so setVersion after this still changes the builder but not the
         * message returned.
         */
        public final SessionRecordingV1.EventPayloadVersion _build() {
            GeneratedMessageLite build = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return (SessionRecordingV1.EventPayloadVersion) build;
        }

        public final int getVersion() {
            return this._builder.getVersion();
        }

        public final void setVersion(int value) {
            this._builder.setVersion(value);
        }

        /**
         * Resets version to its default of 0.
         */
        public final void clearVersion() {
            this._builder.clearVersion();
        }
    }
}
