package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds {@link SessionRecordingV1.JsError} messages by applying a block to a
 * {@link JsErrorKt.Dsl}.
 */
public final class JsErrorKtKt {
  /**
   * Starts from a fresh builder, so fields the block never sets keep their protobuf defaults.
   */
  public static final SessionRecordingV1.JsError _initializejsError(
      Function1<? super JsErrorKt.Dsl, Unit> block) {
    JsErrorKt.Dsl.Companion companion = JsErrorKt.Dsl.Companion;
    SessionRecordingV1.JsError.Builder builder = SessionRecordingV1.JsError.newBuilder();
    JsErrorKt.Dsl dsl = companion._create(builder);
    block.invoke(dsl);
    return dsl._build();
  }

  /** Returns a copy of the given message with the block applied to it. */
  public static final SessionRecordingV1.JsError copy(SessionRecordingV1.JsError jsError,
      Function1<? super JsErrorKt.Dsl, Unit> block) {
    JsErrorKt.Dsl.Companion companion = JsErrorKt.Dsl.Companion;
    // toBuilder starts from the message's values, and the original JsError stays unchanged.
    GeneratedMessageLite.Builder builder = jsError.toBuilder();
    JsErrorKt.Dsl dsl = companion._create((SessionRecordingV1.JsError.Builder) builder);
    block.invoke(dsl);
    return dsl._build();
  }
}
