/*
 * Wraps a SessionRecordingV1.AppStateChange builder in a Dsl object whose getters, setters and
 * clear methods pass straight through to that builder. A caller fills in a timestamp and a state
 * transition, then calls _build to get the message. Instances come only from Companion._create,
 * because the one-argument constructor is private. The wrapper holds no state besides the builder,
 * so every change lands on it at once.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppStateChangeKt {
    /**
     * Single shared instance; the private constructor below prevents any other.
     */
    public static final AppStateChangeKt INSTANCE = new AppStateChangeKt();

    private AppStateChangeKt() {
    }

    public static final class Dsl {
        /**
         * Every accessor reads or writes this builder, and _build turns whatever has been set so
         * far into the message.
         */
        private final SessionRecordingV1.AppStateChange.Builder _builder;
        public static final Companion Companion = new Companion(null);

        // Constructor used by the companion; the marker argument is ignored.
        public Dsl(SessionRecordingV1.AppStateChange.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.AppStateChange.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {

            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final Dsl _create(SessionRecordingV1.AppStateChange.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                // Passing null as the marker selects the public constructor, which just delegates
                // to the private one.
                return new Dsl(builder, null);
            }
        }

        public final SessionRecordingV1.AppStateChange _build() {
            GeneratedMessageLite build = this._builder.build();
            // Throws if the builder ever returns null, so callers always receive a non-null
            // AppStateChange.
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return (SessionRecordingV1.AppStateChange) build;
        }

        public final long getUnixTimestampMs() {
            return this._builder.getUnixTimestampMs();
        }

        public final void setUnixTimestampMs(long j) {
            this._builder.setUnixTimestampMs(j);
        }

        public final void clearUnixTimestampMs() {
            this._builder.clearUnixTimestampMs();
        }

        public final SessionRecordingV1.AppStateChange.Transition getStateTransition() {
            SessionRecordingV1.AppStateChange.Transition stateTransition = this._builder.getStateTransition();
            Intrinsics.checkNotNullExpressionValue(stateTransition, "_builder.getStateTransition()");
            return stateTransition;
        }

        public final void setStateTransition(SessionRecordingV1.AppStateChange.Transition value) {
            // Rejects null before it reaches the builder, naming the parameter in the error.
            Intrinsics.checkNotNullParameter(value, "value");
            this._builder.setStateTransition(value);
        }

        public final void clearStateTransition() {
            this._builder.clearStateTransition();
        }

        public final int getStateTransitionValue() {
            return this._builder.getStateTransitionValue();
        }

        /**
         * Writes the raw numeric form of the transition, the counterpart of
         * getStateTransitionValue, so a number can be stored without going through the Transition
         * type.
         */
        public final void setStateTransitionValue(int i) {
            this._builder.setStateTransitionValue(i);
        }
    }
}
