/*
 * Wraps a CustomError as a session-replay event and converts it to a protobuf Event with a
 * CustomError payload. The constructor copies the error's Unix timestamp into the base class.
 * toProto builds the payload through the generated Kotlin DSL and replaces absent values with
 * protobuf defaults. Equality, hashing and toString depend only on the wrapped error.
 */
package app.events3;

import errors.CustomError;

import com.solraren.proto.sessionreplay.v1.CustomErrorKt;
import com.solraren.proto.sessionreplay.v1.EventKt;
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import kotlin.jvm.internal.Intrinsics;

public final class CustomErrorEvent extends SrEvent {
    public final CustomError event;

    public CustomErrorEvent(CustomError event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
        // The same timestamp is given to the base class here and written into the proto by toProto().
        setTimestamp(event.getUnixTimestampMs());
    }

    @Override
    public final SessionRecordingV1.Event toProto() {
        // Starts an empty Event; the payload is attached last with setCustomError.
        EventKt.Dsl newEventDsl = EventDslFactory.newEventDsl("newBuilder()", EventKt.Dsl.Companion);
        String str = "";
        SessionRecordingV1.CustomError.Builder newBuilder = SessionRecordingV1.CustomError.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        CustomErrorKt.Dsl customError = CustomErrorKt.Dsl.Companion._create(newBuilder);
        String message = this.event.message;
        // Protobuf setters reject null, so a missing message becomes "" and a missing relativeTime
        // becomes 0.
        if (message == null) {
            message = str;
        }
        customError.setMessage(message);
        String errorSource = this.event.errorSource;
        if (errorSource != null) {
            // str is still "" here because the message fallback assigned to message, not to
            // str.
            str = errorSource;
        }
        customError.setErrorSource(str);
        Long relativeTime = this.event.relativeTime;
        customError.setRelativeTime(relativeTime != null ? relativeTime.longValue() : 0);
        // Copies the wrapped error's custom attributes into the payload's attribute map.
        customError.putAllCustomAttributes(customError.getCustomAttributesMap(), this.event.customAttributes);
        customError.setUnixTimestampMs(this.event.getUnixTimestampMs());
        newEventDsl.setCustomError(customError._build());
        return newEventDsl._build();
    }

    /**
     * Two events are equal exactly when their wrapped CustomError objects are equal, which keeps
     * equals consistent with hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomErrorEvent)) {
            return false;
        }
        CustomErrorEvent other = (CustomErrorEvent) obj;
        if (!Intrinsics.areEqual(this.event, other.event)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomErrorSrEvent(event=" + this.event + ")";
    }
}
