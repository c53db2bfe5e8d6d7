package com.solraren.proto.sessionreplay.v1;

import checks.NullChecks;
import com.google.protobuf.GeneratedMessageLite;
import functional.UnaryBlock;
import results.NoValue;

/* Kotlin DSL entry points for building and copying NetworkRequestMetric messages. */
public final class NetworkRequestMetricKtKt {
    public static final SessionRecordingV1.NetworkRequestMetric _initializenetworkRequestMetric(UnaryBlock<? super NetworkRequestMetricKt.Dsl, NoValue> block) {
        NullChecks.checkParameter(block, "block");
        NetworkRequestMetricKt.Dsl.Companion companion = NetworkRequestMetricKt.Dsl.Companion;
        // Fields block never sets keep their protobuf defaults.
        SessionRecordingV1.NetworkRequestMetric.Builder newBuilder = SessionRecordingV1.NetworkRequestMetric.newBuilder();
        NullChecks.checkExpression(newBuilder, "newBuilder()");
        NetworkRequestMetricKt.Dsl dsl = companion._create(newBuilder);
        // block must run before _build, or its settings are lost.
        block.call(dsl);
        return dsl._build();
    }

    public static final SessionRecordingV1.NetworkRequestMetric copy(SessionRecordingV1.NetworkRequestMetric metric, UnaryBlock<? super NetworkRequestMetricKt.Dsl, NoValue> block) {
        NullChecks.checkParameter(metric, "<this>");
        NullChecks.checkParameter(block, "block");
        NetworkRequestMetricKt.Dsl.Companion companion = NetworkRequestMetricKt.Dsl.Companion;
        // Starting from toBuilder keeps every field block leaves untouched; metric itself stays
        // unchanged, as protobuf messages are immutable.
        GeneratedMessageLite.Builder builder = metric.toBuilder();
        NullChecks.checkExpression(builder, "this.toBuilder()");
        // The cast holds because this message's toBuilder returns its own Builder type.
        NetworkRequestMetricKt.Dsl dsl = companion._create((SessionRecordingV1.NetworkRequestMetric.Builder) builder);
        block.call(dsl);
        return dsl._build();
    }
}
