/*
 * Creates EventPayloadVersion protobuf messages through the EventPayloadVersionKt.Dsl wrapper.
 * Each method gets a builder, wraps it with _create, lets the caller's block edit it, then returns
 * the wrapper's _build result. One method starts empty and the other starts from an existing
 * version.
 */
package com.solraren.proto.sessionreplay.v1;

public final class EventPayloadVersionKtKt {

  /**
   * Uses newBuilder, so the result holds only what the block sets plus protobuf defaults for
   * everything else.
   */
  public static final com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayloadVersion _initializeeventPayloadVersion(
      kotlin.jvm.functions.Function1<? super com.solraren.proto.sessionreplay.v1.EventPayloadVersionKt.Dsl, kotlin.Unit> block) {
    com.solraren.proto.sessionreplay.v1.EventPayloadVersionKt.Dsl.Companion dsl = com.solraren.proto.sessionreplay.v1.EventPayloadVersionKt.Dsl.Companion;
    com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayloadVersion.Builder builder = com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayloadVersion.newBuilder();
    com.solraren.proto.sessionreplay.v1.EventPayloadVersionKt.Dsl _dslBuilder = dsl._create(builder);
    // The block must finish before _build runs on the next line; an exception thrown by it leaves
    // no message.
    block.invoke(_dslBuilder);
    return _dslBuilder._build();
  }

  /**
   * @param block A lambda to modify properties of [com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayloadVersion] using DSL syntax.
   * @return A copy of the given message with properties modified in [block].
   */
  public static final com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayloadVersion copy(
      com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayloadVersion version,
      kotlin.jvm.functions.Function1<? super com.solraren.proto.sessionreplay.v1.EventPayloadVersionKt.Dsl, kotlin.Unit> block) {
    com.solraren.proto.sessionreplay.v1.EventPayloadVersionKt.Dsl.Companion dsl = com.solraren.proto.sessionreplay.v1.EventPayloadVersionKt.Dsl.Companion;
    // Seeding from version.toBuilder keeps every field the block leaves untouched; version is an
    // immutable message and is not changed.
    com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayloadVersion.Builder builder = (com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayloadVersion.Builder) version.toBuilder();
    com.solraren.proto.sessionreplay.v1.EventPayloadVersionKt.Dsl _dslBuilder = dsl._create(builder);
    block.invoke(_dslBuilder);
    return _dslBuilder._build();
  }
}
