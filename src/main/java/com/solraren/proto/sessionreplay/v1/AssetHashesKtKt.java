/*
 * Gives AssetHashes the same build-or-copy pair. _initializeassetHashes fills a new builder, while
 * copy first converts the given message with toBuilder. In both cases the caller's block edits the
 * AssetHashesKt.Dsl wrapper from Companion._create, and then _build produces the result.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AssetHashesKtKt {
    public static final SessionRecordingV1.AssetHashes _initializeassetHashes(Function1<? super AssetHashesKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        AssetHashesKt.Dsl.Companion companion = AssetHashesKt.Dsl.Companion;
        SessionRecordingV1.AssetHashes.Builder newBuilder = SessionRecordingV1.AssetHashes.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        AssetHashesKt.Dsl _create = companion._create(newBuilder);
        block.invoke(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.AssetHashes copy(SessionRecordingV1.AssetHashes assetHashes, Function1<? super AssetHashesKt.Dsl, Unit> block) {
        // Both arguments are checked for null up front; the receiver appears as "<this>" in the
        // error.
        Intrinsics.checkNotNullParameter(assetHashes, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        AssetHashesKt.Dsl.Companion companion = AssetHashesKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = assetHashes.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        // The cast is needed because toBuilder is typed as the general
        // GeneratedMessageLite.Builder.
        AssetHashesKt.Dsl _create = companion._create((SessionRecordingV1.AssetHashes.Builder) builder);
        block.invoke(_create);
        return _create._build();
    }
}
