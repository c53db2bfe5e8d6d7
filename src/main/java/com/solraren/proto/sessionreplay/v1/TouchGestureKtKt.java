/*
 * Makes TouchGesture messages through TouchGestureKt.Dsl, either from an empty builder or, in
 * copy, from one seeded with an existing message's fields. The caller's block mutates the Dsl
 * exactly once, and then the Dsl's _build returns the message, so all field changes happen inside
 * that block.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TouchGestureKtKt {

    public static final SessionRecordingV1.TouchGesture _initializetouchGesture(Function1<? super TouchGestureKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        TouchGestureKt.Dsl.Companion companion = TouchGestureKt.Dsl.Companion;
        SessionRecordingV1.TouchGesture.Builder newBuilder = SessionRecordingV1.TouchGesture.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        TouchGestureKt.Dsl _create = companion._create(newBuilder);
        block.invoke(_create);
        // If the block throws, nothing is built and the exception propagates to the caller.
        return _create._build();
    }

    public static final SessionRecordingV1.TouchGesture copy(SessionRecordingV1.TouchGesture touchGesture, Function1<? super TouchGestureKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(touchGesture, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        TouchGestureKt.Dsl.Companion companion = TouchGestureKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = touchGesture.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        // Changes made in the block apply to this builder, not to touchGesture, which stays
        // unchanged.
        TouchGestureKt.Dsl _create = companion._create((SessionRecordingV1.TouchGesture.Builder) builder);
        block.invoke(_create);
        return _create._build();
    }
}
