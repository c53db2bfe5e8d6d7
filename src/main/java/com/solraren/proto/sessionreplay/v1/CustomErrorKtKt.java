/*
 * Produces CustomError messages either from scratch or from an existing one, passing a
 * CustomErrorKt.Dsl wrapper to the caller's block. The block runs exactly once, and its calls on
 * the wrapper determine what the returned message adds or changes.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CustomErrorKtKt {
    public static final SessionRecordingV1.CustomError _initializecustomError(Function1<? super CustomErrorKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        CustomErrorKt.Dsl.Companion companion = CustomErrorKt.Dsl.Companion;
        SessionRecordingV1.CustomError.Builder newBuilder = SessionRecordingV1.CustomError.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        CustomErrorKt.Dsl _create = companion._create(newBuilder);
        // The block's return value is ignored; only its calls on _create matter.
        block.invoke(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.CustomError copy(SessionRecordingV1.CustomError customError, Function1<? super CustomErrorKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(customError, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        CustomErrorKt.Dsl.Companion companion = CustomErrorKt.Dsl.Companion;
        // Using toBuilder rather than newBuilder is what makes this a modified copy instead of a
        // fresh message.
        GeneratedMessageLite.Builder builder = customError.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        CustomErrorKt.Dsl _create = companion._create((SessionRecordingV1.CustomError.Builder) builder);
        block.invoke(_create);
        return _create._build();
    }
}
