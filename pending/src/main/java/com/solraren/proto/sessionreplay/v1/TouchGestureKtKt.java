package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import jg.J_2;
import xg.l_2;
import yg.t_2;

public final class TouchGestureKtKt {

    /**
     * Starts from an empty builder, so any field that block leaves unset keeps its protobuf
     * default.
     */
    public static final SessionRecordingV1.TouchGesture _initializetouchGesture(l_2<? super TouchGestureKt.Dsl, J_2> block) {
        t_2.f(block, "block");
        TouchGestureKt.Dsl.Companion companion = TouchGestureKt.Dsl.Companion;
        SessionRecordingV1.TouchGesture.Builder newBuilder = SessionRecordingV1.TouchGesture.newBuilder();
        t_2.e(newBuilder, "newBuilder()");
        TouchGestureKt.Dsl _create = companion._create(newBuilder);
        block.k(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.TouchGesture copy(SessionRecordingV1.TouchGesture touchGesture, l_2<? super TouchGestureKt.Dsl, J_2> block) {
        t_2.f(touchGesture, "<this>");
        t_2.f(block, "block");
        TouchGestureKt.Dsl.Companion companion = TouchGestureKt.Dsl.Companion;
        // toBuilder keeps the receiver's fields and leaves the receiver itself untouched.
        GeneratedMessageLite.Builder builder = touchGesture.toBuilder();
        t_2.e(builder, "this.toBuilder()");
        TouchGestureKt.Dsl _create = companion._create((SessionRecordingV1.TouchGesture.Builder) builder);
        block.k(_create);
        // Build only after block has had the Dsl, so its edits land in the returned copy.
        return _create._build();
    }
}
