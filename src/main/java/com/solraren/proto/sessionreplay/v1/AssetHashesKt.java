/*
 * Wraps the generated AssetHashes builder for Kotlin-style building of its repeated hashes field.
 * _create wraps a builder, addHashes appends one AssetHash at a time, clearHashes empties the
 * field, and _build returns the message.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Builder DSL of AssetHashes (session_recording_v1.proto), in the shape of the SDK's other *Kt classes. */
public final class AssetHashesKt {
    public static final AssetHashesKt INSTANCE = new AssetHashesKt();

    private AssetHashesKt() {
    }

    /** Writes go straight into the wrapped builder. */
    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private final SessionRecordingV1.AssetHashes.Builder _builder;

        /**
         * Public only to take the unused marker, which _create passes as null; it forwards to the
         * private constructor.
         */
        public Dsl(SessionRecordingV1.AssetHashes.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.AssetHashes.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final Dsl _create(SessionRecordingV1.AssetHashes.Builder builder) {
                // A null builder throws here rather than later inside a call.
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }
        }

        public final SessionRecordingV1.AssetHashes _build() {
            GeneratedMessageLite build = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            // The cast narrows the builder's GeneratedMessageLite result to AssetHashes.
            return (SessionRecordingV1.AssetHashes) build;
        }

        public final List<SessionRecordingV1.AssetHash> getHashes() {
            // The elements added so far, in the order addHashes received them.
            return this._builder.getHashesList();
        }

        public final void addHashes(SessionRecordingV1.AssetHash value) {
            // Appends and never replaces: adding the same hash twice keeps both entries.
            this._builder.addHashes(value);
        }

        public final void clearHashes() {
            this._builder.clearHashes();
        }
    }
}
