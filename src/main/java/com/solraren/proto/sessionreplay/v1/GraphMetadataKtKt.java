package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds {@link SessionRecordingV1.GraphMetadata} messages by applying a block to a
 * {@link GraphMetadataKt.Dsl}.
 */
public final class GraphMetadataKtKt {
  /**
   * Starts from an empty builder, so any field the block leaves unset keeps its protobuf default.
   */
  public static final SessionRecordingV1.GraphMetadata _initializegraphMetadata(
      Function1<? super GraphMetadataKt.Dsl, Unit> block) {
    GraphMetadataKt.Dsl.Companion companion = GraphMetadataKt.Dsl.Companion;
    SessionRecordingV1.GraphMetadata.Builder builder = SessionRecordingV1.GraphMetadata.newBuilder();
    GraphMetadataKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  /** Returns a copy of the given message with the block applied to it. */
  public static final SessionRecordingV1.GraphMetadata copy(SessionRecordingV1.GraphMetadata graphMetadata,
      Function1<? super GraphMetadataKt.Dsl, Unit> block) {
    GraphMetadataKt.Dsl.Companion companion = GraphMetadataKt.Dsl.Companion;
    // toBuilder starts from the message's values, and the message itself stays unchanged.
    GeneratedMessageLite.Builder builder = graphMetadata.toBuilder();
    GraphMetadataKt.Dsl dsl = companion._create((SessionRecordingV1.GraphMetadata.Builder) builder);
    // The block must finish before _build, because the result reflects only what it set by then.
    block.invoke(dsl);
    return dsl._build();
  }
}
