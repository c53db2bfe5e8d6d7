/*
 * Builds NetworkRequestMetric messages by wrapping a protobuf builder in a Dsl, running the
 * caller's block to set fields, then returning the built message.
 */
package com.solraren.proto.sessionreplay.v1;

import kotlin.jvm.internal.Intrinsics;
import com.google.protobuf.GeneratedMessageLite;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/* Kotlin DSL entry points for building and copying NetworkRequestMetric messages. */
public final class NetworkRequestMetricKtKt {
    /**
     * Starts from an empty builder, so any field the block leaves unset keeps its protobuf
     * default.
     */
    public static final SessionRecordingV1.NetworkRequestMetric _initializenetworkRequestMetric(Function1<? super NetworkRequestMetricKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        NetworkRequestMetricKt.Dsl.Companion companion = NetworkRequestMetricKt.Dsl.Companion;
        SessionRecordingV1.NetworkRequestMetric.Builder newBuilder = SessionRecordingV1.NetworkRequestMetric.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        NetworkRequestMetricKt.Dsl dsl = companion._create(newBuilder);
        // The block changes the wrapped builder in place, and the message is built only after the
        // block returns.
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * The receiver is passed as the first parameter, as the "<this>" name in its null check shows.
     */
    public static final SessionRecordingV1.NetworkRequestMetric copy(SessionRecordingV1.NetworkRequestMetric metric, Function1<? super NetworkRequestMetricKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(metric, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        NetworkRequestMetricKt.Dsl.Companion companion = NetworkRequestMetricKt.Dsl.Companion;
        // toBuilder seeds the builder with the receiver's field values, so the block changes only
        // the fields it sets and the original message stays as it was.
        GeneratedMessageLite.Builder builder = metric.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        // The cast narrows toBuilder's generic builder type to the concrete builder the Dsl
        // factory accepts.
        NetworkRequestMetricKt.Dsl dsl = companion._create((SessionRecordingV1.NetworkRequestMetric.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
