/*
 * Creates a fresh protobuf Event builder and wraps it in the generated Kotlin DSL; str is only the
 * message used if the builder is null.
 */
package app.events3;

import com.solraren.proto.sessionreplay.v1.EventKt;
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import kotlin.jvm.internal.Intrinsics;

public final class EventDslFactory {
    public static EventKt.Dsl newEventDsl(String str, EventKt.Dsl.Companion _this) {
        SessionRecordingV1.Event.Builder newBuilder = SessionRecordingV1.Event.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, str);
        return _this._create(newBuilder);
    }
}
