/*
 * Wraps the generated AssetHash builder for Kotlin-style building. Dsl.Companion._create wraps a
 * builder, the hash accessors read, set and clear that field on it, and _build returns the
 * finished message.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Builder DSL of AssetHash (session_recording_v1.proto), in the shape of the SDK's other *Kt classes. */
public final class AssetHashKt {
    /**
     * The only instance, since the constructor is private.
     */
    public static final AssetHashKt INSTANCE = new AssetHashKt();

    private AssetHashKt() {
    }

    /** Writes go straight into the wrapped builder. */
    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private final SessionRecordingV1.AssetHash.Builder _builder;

        /**
         * Forwards to the private constructor; the marker is unused, and _create passes null for
         * it.
         */
        public Dsl(SessionRecordingV1.AssetHash.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.AssetHash.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final Dsl _create(SessionRecordingV1.AssetHash.Builder builder) {
                // A null builder fails here at once instead of on first use.
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }
        }

        public final SessionRecordingV1.AssetHash _build() {
            GeneratedMessageLite build = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            // build() is typed as GeneratedMessageLite here, so the result is cast back to
            // AssetHash.
            return (SessionRecordingV1.AssetHash) build;
        }

        public final String getHash() {
            return this._builder.getHash();
        }

        /**
         * Generated protobuf setters reject null with a NullPointerException.
         */
        public final void setHash(String value) {
            this._builder.setHash(value);
        }

        public final void clearHash() {
            this._builder.clearHash();
        }
    }
}
