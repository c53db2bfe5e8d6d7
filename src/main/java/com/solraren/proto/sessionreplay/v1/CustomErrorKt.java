/*
 * Wraps a CustomError builder so callers can read, set and clear its fields and then build the
 * message. A Dsl comes only from Companion._create, which rejects a null builder. Every accessor
 * forwards to that one builder, so the Dsl keeps no state of its own, and _build turns whatever
 * the builder holds at that moment into a CustomError. The custom-attributes helpers take the
 * DslMap from getCustomAttributesMap as their receiver, but they write to the builder, not to that
 * wrapper.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.kotlin.DslMap;
import com.google.protobuf.kotlin.DslProxy;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Builder DSL of CustomError (session_recording_v1.proto), in the shape of the SDK's other *Kt classes. */
public final class CustomErrorKt {
    /**
     * Sole instance; the private constructor below stops any other from being made.
     */
    public static final CustomErrorKt INSTANCE = new CustomErrorKt();

    private CustomErrorKt() {
    }

    /** Writes go straight into the wrapped builder. */
    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        /**
         * This is the caller's own builder, never a copy, so changes made through this Dsl show on
         * that builder and the reverse.
         */
        private final SessionRecordingV1.CustomError.Builder _builder;

        /**
         * The marker argument is ignored; _create passes null.
         */
        public Dsl(SessionRecordingV1.CustomError.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.CustomError.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Throws on a null builder before any Dsl exists, so _builder is never null
             * afterwards.
             */
            public final Dsl _create(SessionRecordingV1.CustomError.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }
        }

        /**
         * Builds from the builder's current fields without resetting it. A setter called
         * afterwards still changes the builder, and a second call returns a message that includes
         * that change.
         */
        public final SessionRecordingV1.CustomError _build() {
            GeneratedMessageLite build = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return (SessionRecordingV1.CustomError) build;
        }

        public final String getMessage() {
            return this._builder.getMessage();
        }

        public final void setMessage(String value) {
            this._builder.setMessage(value);
        }

        public final void clearMessage() {
            this._builder.clearMessage();
        }

        public final String getErrorSource() {
            return this._builder.getErrorSource();
        }

        public final void setErrorSource(String value) {
            this._builder.setErrorSource(value);
        }

        public final void clearErrorSource() {
            this._builder.clearErrorSource();
        }

        public final long getRelativeTime() {
            return this._builder.getRelativeTime();
        }

        public final void setRelativeTime(long value) {
            this._builder.setRelativeTime(value);
        }

        /**
         * Clearing resets the field to its default, so getRelativeTime then returns 0.
         */
        public final void clearRelativeTime() {
            this._builder.clearRelativeTime();
        }

        public final long getUnixTimestampMs() {
            return this._builder.getUnixTimestampMs();
        }

        public final void setUnixTimestampMs(long value) {
            this._builder.setUnixTimestampMs(value);
        }

        public final void clearUnixTimestampMs() {
            this._builder.clearUnixTimestampMs();
        }

        /** The builder's custom attributes as the receiver of the map helpers below. */
        public final DslMap<String, String, CustomAttributesProxy> getCustomAttributesMap() {
            // Each call wraps the builder's current map view in a new DslMap. That wrapper only
            // serves as the receiver that selects the helpers below, which write to the builder.
            Map<String, String> map = this._builder.getCustomAttributesMap();
            Intrinsics.checkNotNullExpressionValue(map, "_builder.getCustomAttributesMap()");
            return new DslMap<>(map);
        }

        /**
         * The map argument is only checked for null and is never written. The entry goes into the
         * builder and replaces any value already stored under the same key.
         */
        public final void putCustomAttributes(DslMap<String, String, CustomAttributesProxy> map, String key, String value) {
            Intrinsics.checkNotNullParameter(map, "<this>");
            this._builder.putCustomAttributes(key, value);
        }

        /**
         * Entries are put one by one, so keys already present take the new value. A null values
         * map fails the check and is reported under the name map.
         */
        public final void putAllCustomAttributes(DslMap<String, String, CustomAttributesProxy> map, Map<String, String> values) {
            Intrinsics.checkNotNullParameter(map, "<this>");
            Intrinsics.checkNotNullParameter(values, "map");
            this._builder.putAllCustomAttributes(values);
        }

        /**
         * Removes every attribute from the builder; the receiver only selects this helper.
         */
        public final void clearCustomAttributes(DslMap<String, String, CustomAttributesProxy> map) {
            Intrinsics.checkNotNullParameter(map, "<this>");
            this._builder.clearCustomAttributes();
        }

        /** Stands for the map field in generics; never made. */
        public static final class CustomAttributesProxy extends DslProxy {
            private CustomAttributesProxy() {
            }
        }
    }
}
