/*
 * Produces ScreenView messages through ScreenViewKt.Dsl: either fresh from an empty builder, or in
 * copy as a modified version of an existing message. In each case the caller's block edits the
 * wrapped builder once, and the Dsl's _build then yields the message, so the block must finish
 * before the result exists.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenViewKtKt {

    public static final SessionRecordingV1.ScreenView _initializescreenView(Function1<? super ScreenViewKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        ScreenViewKt.Dsl.Companion companion = ScreenViewKt.Dsl.Companion;
        // A fresh builder means every field the block does not set stays at its protobuf default.
        SessionRecordingV1.ScreenView.Builder newBuilder = SessionRecordingV1.ScreenView.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        ScreenViewKt.Dsl _create = companion._create(newBuilder);
        block.invoke(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.ScreenView copy(SessionRecordingV1.ScreenView screenView, Function1<? super ScreenViewKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(screenView, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        ScreenViewKt.Dsl.Companion companion = ScreenViewKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = screenView.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        ScreenViewKt.Dsl _create = companion._create((SessionRecordingV1.ScreenView.Builder) builder);
        // The result is a new message and screenView is left as it was, so callers must use the
        // returned value to see the block's changes.
        block.invoke(_create);
        return _create._build();
    }
}
