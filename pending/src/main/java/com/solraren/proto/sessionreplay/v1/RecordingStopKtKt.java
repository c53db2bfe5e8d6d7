package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import jg.J_2;
import xg.l_2;
import yg.t_2;

public final class RecordingStopKtKt {

    /**
     * Starts from an empty builder, so any field that block leaves unset keeps its protobuf
     * default.
     */
    public static final SessionRecordingV1.RecordingStop _initializerecordingStop(l_2<? super RecordingStopKt.Dsl, J_2> block) {
        t_2.f(block, "block");
        RecordingStopKt.Dsl.Companion companion = RecordingStopKt.Dsl.Companion;
        SessionRecordingV1.RecordingStop.Builder newBuilder = SessionRecordingV1.RecordingStop.newBuilder();
        t_2.e(newBuilder, "newBuilder()");
        RecordingStopKt.Dsl _create = companion._create(newBuilder);
        block.k(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.RecordingStop copy(SessionRecordingV1.RecordingStop recordingStop, l_2<? super RecordingStopKt.Dsl, J_2> block) {
        t_2.f(recordingStop, "<this>");
        t_2.f(block, "block");
        RecordingStopKt.Dsl.Companion companion = RecordingStopKt.Dsl.Companion;
        // toBuilder carries over the receiver's fields. The receiver itself is unchanged, since
        // protobuf messages are immutable.
        GeneratedMessageLite.Builder builder = recordingStop.toBuilder();
        t_2.e(builder, "this.toBuilder()");
        RecordingStopKt.Dsl _create = companion._create((SessionRecordingV1.RecordingStop.Builder) builder);
        block.k(_create);
        // Build only after block has had the Dsl, so its edits appear in the copy.
        return _create._build();
    }
}
