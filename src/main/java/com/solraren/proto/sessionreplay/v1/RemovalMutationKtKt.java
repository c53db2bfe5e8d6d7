/*
 * Creates RemovalMutation messages with the RemovalMutationKt.Dsl wrapper, either from an empty
 * builder or, in copy, from a builder seeded with an existing message. Both methods wrap the
 * builder in a Dsl, run the caller's block on it once, and then return the Dsl's _build result, so
 * every field change happens between wrapping and building.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RemovalMutationKtKt {

    public static final SessionRecordingV1.RemovalMutation _initializeremovalMutation(Function1<? super RemovalMutationKt.Dsl, Unit> block) {
        // The null check runs before any builder exists, so a null block fails without allocating
        // one.
        Intrinsics.checkNotNullParameter(block, "block");
        RemovalMutationKt.Dsl.Companion companion = RemovalMutationKt.Dsl.Companion;
        SessionRecordingV1.RemovalMutation.Builder newBuilder = SessionRecordingV1.RemovalMutation.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        RemovalMutationKt.Dsl _create = companion._create(newBuilder);
        block.invoke(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.RemovalMutation copy(SessionRecordingV1.RemovalMutation removalMutation, Function1<? super RemovalMutationKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(removalMutation, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        RemovalMutationKt.Dsl.Companion companion = RemovalMutationKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = removalMutation.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        // toBuilder is typed as the generic GeneratedMessageLite.Builder, so the cast narrows it
        // to the RemovalMutation builder that _create requires.
        RemovalMutationKt.Dsl _create = companion._create((SessionRecordingV1.RemovalMutation.Builder) builder);
        block.invoke(_create);
        return _create._build();
    }
}
