/*
 * Lets a caller fill an EventPayload builder and then build the message. Companion._create wraps a
 * non-null builder, each accessor forwards to it, and _build produces an EventPayload from
 * whatever the builder holds at that call. The only field exposed is the nested
 * EventPayloadVersion message.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Builder DSL of EventPayload (session_recording_v1.proto), in the shape of the SDK's other *Kt classes. */
public final class EventPayloadKt {
    public static final EventPayloadKt INSTANCE = new EventPayloadKt();

    private EventPayloadKt() {
    }

    /** Writes go straight into the wrapped builder. */
    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        /**
         * Shared with the caller that supplied it; the Dsl adds no state of its own.
         */
        private final SessionRecordingV1.EventPayload.Builder _builder;

        public Dsl(SessionRecordingV1.EventPayload.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.EventPayload.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * A null builder fails here, so no Dsl ever holds null.
             */
            public final Dsl _create(SessionRecordingV1.EventPayload.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }
        }

        /**
         * Leaves the builder as it is, so calls made after this still change it but not the
         * returned message.
         */
        public final SessionRecordingV1.EventPayload _build() {
            GeneratedMessageLite build = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return (SessionRecordingV1.EventPayload) build;
        }

        /**
         * When the field is unset this gives a default EventPayloadVersion rather than null;
         * hasVersion tells the two apart.
         */
        public final SessionRecordingV1.EventPayloadVersion getVersion() {
            return this._builder.getVersion();
        }

        public final void setVersion(SessionRecordingV1.EventPayloadVersion value) {
            this._builder.setVersion(value);
        }

        public final void clearVersion() {
            this._builder.clearVersion();
        }

        public final boolean hasVersion() {
            return this._builder.hasVersion();
        }
    }
}
