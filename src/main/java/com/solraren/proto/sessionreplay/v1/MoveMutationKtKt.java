package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds {@link SessionRecordingV1.MoveMutation} messages by applying a block to a
 * {@link MoveMutationKt.Dsl}.
 */
public final class MoveMutationKtKt {
  /**
   * Starts from an empty builder, so any field the block leaves alone keeps its default value.
   */
  public static final SessionRecordingV1.MoveMutation _initializemoveMutation(
      Function1<? super MoveMutationKt.Dsl, Unit> block) {
    MoveMutationKt.Dsl.Companion companion = MoveMutationKt.Dsl.Companion;
    SessionRecordingV1.MoveMutation.Builder builder = SessionRecordingV1.MoveMutation.newBuilder();
    MoveMutationKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  /** Returns a copy of the given message with the block applied to it. */
  public static final SessionRecordingV1.MoveMutation copy(SessionRecordingV1.MoveMutation moveMutation,
      Function1<? super MoveMutationKt.Dsl, Unit> block) {
    MoveMutationKt.Dsl.Companion companion = MoveMutationKt.Dsl.Companion;
    // toBuilder starts from the message's values, and the message passed in is not changed.
    GeneratedMessageLite.Builder builder = moveMutation.toBuilder();
    MoveMutationKt.Dsl dsl = companion._create((SessionRecordingV1.MoveMutation.Builder) builder);
    // Only changes made before _build appear in the returned copy.
    block.invoke(dsl);
    return dsl._build();
  }
}
