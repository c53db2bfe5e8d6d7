/*
 * Builds EventPayload protobuf messages by passing a builder, wrapped in EventPayloadKt.Dsl, to a
 * caller's lambda and returning the wrapper's _build result. Both methods run the same steps in
 * order (builder, wrap, block, build), and only the builder's starting contents differ.
 */
package com.solraren.proto.sessionreplay.v1;

public final class EventPayloadKtKt {

  /**
   * Begins from an empty builder, so fields the block never sets keep their protobuf defaults.
   */
  public static final com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload _initializeeventPayload(
      kotlin.jvm.functions.Function1<? super com.solraren.proto.sessionreplay.v1.EventPayloadKt.Dsl, kotlin.Unit> block) {
    com.solraren.proto.sessionreplay.v1.EventPayloadKt.Dsl.Companion dsl = com.solraren.proto.sessionreplay.v1.EventPayloadKt.Dsl.Companion;
    com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload.Builder builder = com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload.newBuilder();
    com.solraren.proto.sessionreplay.v1.EventPayloadKt.Dsl _dslBuilder = dsl._create(builder);
    // Building happens only after the block returns; if the block throws, the exception propagates
    // and nothing is built.
    block.invoke(_dslBuilder);
    return _dslBuilder._build();
  }

  /**
   * @param block A lambda to modify properties of [com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload] using DSL syntax.
   * @return A copy of the given message with properties modified in [block].
   */
  public static final com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload copy(
      com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload payload,
      kotlin.jvm.functions.Function1<? super com.solraren.proto.sessionreplay.v1.EventPayloadKt.Dsl, kotlin.Unit> block) {
    com.solraren.proto.sessionreplay.v1.EventPayloadKt.Dsl.Companion dsl = com.solraren.proto.sessionreplay.v1.EventPayloadKt.Dsl.Companion;
    // toBuilder starts the builder with payload's fields, so untouched fields carry over while
    // payload itself stays unchanged.
    com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload.Builder builder = (com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload.Builder) payload.toBuilder();
    com.solraren.proto.sessionreplay.v1.EventPayloadKt.Dsl _dslBuilder = dsl._create(builder);
    block.invoke(_dslBuilder);
    return _dslBuilder._build();
  }
}
