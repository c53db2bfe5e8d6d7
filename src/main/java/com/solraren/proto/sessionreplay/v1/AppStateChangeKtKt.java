/*
 * Builds AppStateChange messages by running a caller's block against an AppStateChangeKt.Dsl.
 * _initializeappStateChange starts from an empty builder, while copy starts from toBuilder of an
 * existing message, so the block only changes the fields it sets. Both wrap the builder with
 * Companion._create, invoke the block once and return _build of that same wrapper.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppStateChangeKtKt {
    public static final SessionRecordingV1.AppStateChange _initializeappStateChange(Function1<? super AppStateChangeKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        AppStateChangeKt.Dsl.Companion companion = AppStateChangeKt.Dsl.Companion;
        SessionRecordingV1.AppStateChange.Builder newBuilder = SessionRecordingV1.AppStateChange.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        AppStateChangeKt.Dsl _create = companion._create(newBuilder);
        block.invoke(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.AppStateChange copy(SessionRecordingV1.AppStateChange appStateChange, Function1<? super AppStateChangeKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(appStateChange, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        AppStateChangeKt.Dsl.Companion companion = AppStateChangeKt.Dsl.Companion;
        // The source message is left as it is; edits go to this builder, which is cast to the
        // specific Builder type that _create expects.
        GeneratedMessageLite.Builder builder = appStateChange.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        AppStateChangeKt.Dsl _create = companion._create((SessionRecordingV1.AppStateChange.Builder) builder);
        block.invoke(_create);
        return _create._build();
    }
}
