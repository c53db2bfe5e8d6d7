/*
 * Builds RecordingStop messages through the RecordingStopKt.Dsl wrapper. _initializerecordingStop
 * starts from an empty builder, while copy starts from a builder seeded with an existing message's
 * fields. In both, the caller's block mutates the Dsl before the message is taken from the Dsl's
 * _build, so the block always runs before building.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingStopKtKt {

    public static final SessionRecordingV1.RecordingStop _initializerecordingStop(Function1<? super RecordingStopKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        RecordingStopKt.Dsl.Companion companion = RecordingStopKt.Dsl.Companion;
        SessionRecordingV1.RecordingStop.Builder newBuilder = SessionRecordingV1.RecordingStop.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        RecordingStopKt.Dsl _create = companion._create(newBuilder);
        // Field changes must happen inside the block, because the Dsl is built right after the
        // block returns and is never handed back to the caller.
        block.invoke(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.RecordingStop copy(SessionRecordingV1.RecordingStop recordingStop, Function1<? super RecordingStopKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(recordingStop, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        RecordingStopKt.Dsl.Companion companion = RecordingStopKt.Dsl.Companion;
        // toBuilder starts from the receiver's current field values, so any field the block leaves
        // alone keeps its value, and the receiver, an immutable protobuf message, is not altered.
        GeneratedMessageLite.Builder builder = recordingStop.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        RecordingStopKt.Dsl _create = companion._create((SessionRecordingV1.RecordingStop.Builder) builder);
        block.invoke(_create);
        return _create._build();
    }
}
