/*
 * Creates and modifies AssetHash messages through AssetHashKt.Dsl. Each function obtains a
 * builder, hands it to the companion's _create, runs the caller's block once on the resulting
 * wrapper and returns that wrapper's _build result.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AssetHashKtKt {
    public static final SessionRecordingV1.AssetHash _initializeassetHash(Function1<? super AssetHashKt.Dsl, Unit> block) {
        // A null block fails here, before any builder is made.
        Intrinsics.checkNotNullParameter(block, "block");
        AssetHashKt.Dsl.Companion companion = AssetHashKt.Dsl.Companion;
        SessionRecordingV1.AssetHash.Builder newBuilder = SessionRecordingV1.AssetHash.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        AssetHashKt.Dsl _create = companion._create(newBuilder);
        block.invoke(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.AssetHash copy(SessionRecordingV1.AssetHash assetHash, Function1<? super AssetHashKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(assetHash, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        AssetHashKt.Dsl.Companion companion = AssetHashKt.Dsl.Companion;
        // toBuilder seeds the builder with the current field values of assetHash, so the block
        // only needs to touch the fields that should differ.
        GeneratedMessageLite.Builder builder = assetHash.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        AssetHashKt.Dsl _create = companion._create((SessionRecordingV1.AssetHash.Builder) builder);
        block.invoke(_create);
        return _create._build();
    }
}
