/*
 * Produces OnlineAssets messages by running a caller's block against a Dsl.
 * _initializeonlineAssets starts from an empty builder, while copy starts from the fields of an
 * existing message. Both paths invoke the block before calling _build, so the result holds every
 * edit the block made.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnlineAssetsKtKt {
  public static final SessionRecordingV1.OnlineAssets _initializeonlineAssets(
      Function1<? super OnlineAssetsKt.Dsl, Unit> block
  ) {
    Intrinsics.checkNotNullParameter(block, "block");
    OnlineAssetsKt.Dsl.Companion companion = OnlineAssetsKt.Dsl.Companion;
    // A fresh builder means the block starts with no urls.
    SessionRecordingV1.OnlineAssets.Builder builder = SessionRecordingV1.OnlineAssets.newBuilder();
    Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()");
    OnlineAssetsKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  public static final SessionRecordingV1.OnlineAssets copy(
      SessionRecordingV1.OnlineAssets assets,
      Function1<? super OnlineAssetsKt.Dsl, Unit> block
  ) {
    Intrinsics.checkNotNullParameter(assets, "<this>");
    Intrinsics.checkNotNullParameter(block, "block");
    OnlineAssetsKt.Dsl.Companion companion = OnlineAssetsKt.Dsl.Companion;
    // toBuilder seeds the builder with the existing fields. For example, urls [a] plus a block
    // that adds b gives [a, b]. The cast is needed because toBuilder is typed as the generic
    // builder.
    GeneratedMessageLite.Builder builder = assets.toBuilder();
    Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
    OnlineAssetsKt.Dsl dsl = companion._create((SessionRecordingV1.OnlineAssets.Builder) builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
