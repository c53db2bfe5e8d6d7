/*
 * Produces RecordingStart messages by running a caller's block against a RecordingStartKt.Dsl.
 * _initializerecordingStart begins from an empty builder, and copy begins from toBuilder of an
 * existing message. In both, the block must run before _build, since _build reads the builder's
 * state at that moment.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingStartKtKt {
    public static final SessionRecordingV1.RecordingStart _initializerecordingStart(Function1<? super RecordingStartKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        RecordingStartKt.Dsl.Companion companion = RecordingStartKt.Dsl.Companion;
        // A new builder means the block starts from default field values.
        SessionRecordingV1.RecordingStart.Builder newBuilder = SessionRecordingV1.RecordingStart.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        RecordingStartKt.Dsl Dsl = companion._create(newBuilder);
        block.invoke(Dsl);
        return Dsl._build();
    }

    public static final SessionRecordingV1.RecordingStart copy(SessionRecordingV1.RecordingStart recordingStart, Function1<? super RecordingStartKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(recordingStart, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        RecordingStartKt.Dsl.Companion companion = RecordingStartKt.Dsl.Companion;
        // The builder is seeded with recordingStart's fields, so only the fields the block sets
        // differ in the result. The cast narrows the generic builder returned by toBuilder to the
        // RecordingStart builder.
        GeneratedMessageLite.Builder builder = recordingStart.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        RecordingStartKt.Dsl Dsl = companion._create((SessionRecordingV1.RecordingStart.Builder) builder);
        block.invoke(Dsl);
        return Dsl._build();
    }
}
