/*
 * Lets a caller fill an Event builder with one of its sub-messages and then build the Event.
 * Companion._create wraps a non-null builder, and every getter, setter, clear and has method
 * forwards to it. The Dsl therefore keeps no state, and _build returns an Event from whatever the
 * builder holds at that call. Each sub-message field has the same four accessors, and getEventCase
 * reports which member of the builder's event oneof is currently set.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Builder DSL of Event (session_recording_v1.proto), in the shape of the SDK's other *Kt classes. */
public final class EventKt {
    /**
     * Only instance; the private constructor below stops others from being made.
     */
    public static final EventKt INSTANCE = new EventKt();

    private EventKt() {
    }

    /** Writes go straight into the wrapped builder. */
    public static final class Dsl {
        /**
         * Static holder of the _create factory, made once when Dsl is loaded.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * The caller's own builder, not a copy, so writes through this Dsl and direct writes to
         * the builder land in the same place.
         */
        private final SessionRecordingV1.Event.Builder _builder;

        /**
         * The marker argument is ignored; _create passes null, and this constructor just delegates
         * to the private one.
         */
        public Dsl(SessionRecordingV1.Event.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }

        private Dsl(SessionRecordingV1.Event.Builder builder) {
            this._builder = builder;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Rejects a null builder before any Dsl is made, which lets every accessor below use
             * _builder without a check.
             */
            public final Dsl _create(SessionRecordingV1.Event.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }
        }

        /**
         * Calling this does not reset the builder. A setter used afterwards changes the builder
         * but not the Event already returned, and a second call gives a new Event with that
         * change.
         */
        public final SessionRecordingV1.Event _build() {
            GeneratedMessageLite build = this._builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return (SessionRecordingV1.Event) build;
        }

        /**
         * On an unset field this returns a default RecordingStart rather than null, so presence
         * must be read from hasRecordingStart.
         */
        public final SessionRecordingV1.RecordingStart getRecordingStart() {
            return this._builder.getRecordingStart();
        }

        public final void setRecordingStart(SessionRecordingV1.RecordingStart value) {
            this._builder.setRecordingStart(value);
        }

        public final void clearRecordingStart() {
            this._builder.clearRecordingStart();
        }

        /**
         * True once the field holds a value and false again after clearRecordingStart.
         */
        public final boolean hasRecordingStart() {
            return this._builder.hasRecordingStart();
        }

        public final SessionRecordingV1.RecordingStop getRecordingStop() {
            return this._builder.getRecordingStop();
        }

        public final void setRecordingStop(SessionRecordingV1.RecordingStop value) {
            this._builder.setRecordingStop(value);
        }

        /**
         * Returns the field to unset, so hasRecordingStop then reports false and getRecordingStop
         * gives the default instance.
         */
        public final void clearRecordingStop() {
            this._builder.clearRecordingStop();
        }

        public final boolean hasRecordingStop() {
            return this._builder.hasRecordingStop();
        }

        /**
         * Takes a ScreenView such as one built by ScreenViewKt.Dsl._build.
         */
        public final SessionRecordingV1.ScreenView getScreenView() {
            return this._builder.getScreenView();
        }

        public final void setScreenView(SessionRecordingV1.ScreenView value) {
            this._builder.setScreenView(value);
        }

        public final void clearScreenView() {
            this._builder.clearScreenView();
        }

        public final boolean hasScreenView() {
            return this._builder.hasScreenView();
        }

        public final SessionRecordingV1.TouchGesture getTouchGesture() {
            return this._builder.getTouchGesture();
        }

        public final void setTouchGesture(SessionRecordingV1.TouchGesture value) {
            this._builder.setTouchGesture(value);
        }

        public final void clearTouchGesture() {
            this._builder.clearTouchGesture();
        }

        public final boolean hasTouchGesture() {
            return this._builder.hasTouchGesture();
        }

        public final SessionRecordingV1.AppStateChange getAppStateChange() {
            return this._builder.getAppStateChange();
        }

        public final void setAppStateChange(SessionRecordingV1.AppStateChange value) {
            this._builder.setAppStateChange(value);
        }

        public final void clearAppStateChange() {
            this._builder.clearAppStateChange();
        }

        public final boolean hasAppStateChange() {
            return this._builder.hasAppStateChange();
        }

        public final SessionRecordingV1.Crash getCrash() {
            return this._builder.getCrash();
        }

        public final void setCrash(SessionRecordingV1.Crash value) {
            this._builder.setCrash(value);
        }

        public final void clearCrash() {
            this._builder.clearCrash();
        }

        /**
         * Like the other message getters, getCrash never returns null when nothing is set, so
         * check this method instead.
         */
        public final boolean hasCrash() {
            return this._builder.hasCrash();
        }

        public final SessionRecordingV1.OnlineAssets getOnlineAssets() {
            return this._builder.getOnlineAssets();
        }

        public final void setOnlineAssets(SessionRecordingV1.OnlineAssets value) {
            this._builder.setOnlineAssets(value);
        }

        public final void clearOnlineAssets() {
            this._builder.clearOnlineAssets();
        }

        public final boolean hasOnlineAssets() {
            return this._builder.hasOnlineAssets();
        }

        /**
         * Gives a default AssetHashes, not null, when the field is unset.
         */
        public final SessionRecordingV1.AssetHashes getAssetHashes() {
            return this._builder.getAssetHashes();
        }

        public final void setAssetHashes(SessionRecordingV1.AssetHashes value) {
            this._builder.setAssetHashes(value);
        }

        public final void clearAssetHashes() {
            this._builder.clearAssetHashes();
        }

        public final boolean hasAssetHashes() {
            return this._builder.hasAssetHashes();
        }

        /**
         * Takes a RemovalMutation such as one built by RemovalMutationKt.Dsl._build.
         */
        public final SessionRecordingV1.RemovalMutation getRemovalMutation() {
            return this._builder.getRemovalMutation();
        }

        public final void setRemovalMutation(SessionRecordingV1.RemovalMutation value) {
            this._builder.setRemovalMutation(value);
        }

        public final void clearRemovalMutation() {
            this._builder.clearRemovalMutation();
        }

        public final boolean hasRemovalMutation() {
            return this._builder.hasRemovalMutation();
        }

        /**
         * Takes a MoveMutation such as one built by MoveMutationKt.Dsl._build.
         */
        public final SessionRecordingV1.MoveMutation getMoveMutation() {
            return this._builder.getMoveMutation();
        }

        public final void setMoveMutation(SessionRecordingV1.MoveMutation value) {
            this._builder.setMoveMutation(value);
        }

        public final void clearMoveMutation() {
            this._builder.clearMoveMutation();
        }

        public final boolean hasMoveMutation() {
            return this._builder.hasMoveMutation();
        }

        /**
         * Gives a default GraphMetadata, not null, when unset; use hasGraphMetadata to tell the
         * two apart.
         */
        public final SessionRecordingV1.GraphMetadata getGraphMetadata() {
            return this._builder.getGraphMetadata();
        }

        public final void setGraphMetadata(SessionRecordingV1.GraphMetadata value) {
            this._builder.setGraphMetadata(value);
        }

        public final void clearGraphMetadata() {
            this._builder.clearGraphMetadata();
        }

        /**
         * False for a builder that never had the field set, even though getGraphMetadata still
         * returns an instance.
         */
        public final boolean hasGraphMetadata() {
            return this._builder.hasGraphMetadata();
        }

        /**
         * Gives a default NetworkRequestMetric, not null, when unset; a value built by
         * NetworkRequestMetricKt.Dsl._build fits the matching setter.
         */
        public final SessionRecordingV1.NetworkRequestMetric getNetworkRequestMetric() {
            return this._builder.getNetworkRequestMetric();
        }

        public final void setNetworkRequestMetric(SessionRecordingV1.NetworkRequestMetric value) {
            this._builder.setNetworkRequestMetric(value);
        }

        public final void clearNetworkRequestMetric() {
            this._builder.clearNetworkRequestMetric();
        }

        public final boolean hasNetworkRequestMetric() {
            return this._builder.hasNetworkRequestMetric();
        }

        public final SessionRecordingV1.EndOfScreenView getEndOfScreenView() {
            return this._builder.getEndOfScreenView();
        }

        public final void setEndOfScreenView(SessionRecordingV1.EndOfScreenView value) {
            this._builder.setEndOfScreenView(value);
        }

        public final void clearEndOfScreenView() {
            this._builder.clearEndOfScreenView();
        }

        public final boolean hasEndOfScreenView() {
            return this._builder.hasEndOfScreenView();
        }

        /**
         * Gives a default CustomError, not null, when unset; one built by CustomErrorKt.Dsl._build
         * fits setCustomError below.
         */
        public final SessionRecordingV1.CustomError getCustomError() {
            return this._builder.getCustomError();
        }

        public final void setCustomError(SessionRecordingV1.CustomError value) {
            this._builder.setCustomError(value);
        }

        public final void clearCustomError() {
            this._builder.clearCustomError();
        }

        public final boolean hasCustomError() {
            return this._builder.hasCustomError();
        }

        public final SessionRecordingV1.JsError getJsError() {
            return this._builder.getJsError();
        }

        public final void setJsError(SessionRecordingV1.JsError value) {
            this._builder.setJsError(value);
        }

        public final void clearJsError() {
            this._builder.clearJsError();
        }

        public final boolean hasJsError() {
            return this._builder.hasJsError();
        }

        /**
         * Tells which member of the event oneof the builder currently holds, or the not-set case
         * when none is. Check it before trusting a getter, whose default instance would otherwise
         * look like real data.
         */
        public final SessionRecordingV1.Event.EventCase getEventCase() {
            return this._builder.getEventCase();
        }
    }
}
