/*
 * Wraps a JsError as a session-replay event and converts it to a protobuf Event with a JsError
 * payload. The constructor copies the error's Unix timestamp into the base class. toProto fills
 * the payload through the generated Kotlin DSL and writes a default wherever the error has no
 * value. Equality, hashing and toString depend only on the wrapped error.
 */
package app.events3;

import errors.JsError;

import com.solraren.proto.sessionreplay.v1.EventKt;
import com.solraren.proto.sessionreplay.v1.JsErrorKt;
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import kotlin.jvm.internal.Intrinsics;

public final class JsErrorEvent extends SrEvent {
    public final JsError event;

    public JsErrorEvent(JsError event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
        setTimestamp(event.getUnixTimestampMs());
    }

    @Override
    public final SessionRecordingV1.Event toProto() {
        EventKt.Dsl newEventDsl = EventDslFactory.newEventDsl("newBuilder()", EventKt.Dsl.Companion);
        String str = "";
        SessionRecordingV1.JsError.Builder newBuilder = SessionRecordingV1.JsError.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        JsErrorKt.Dsl jsError = JsErrorKt.Dsl.Companion._create(newBuilder);
        // Each absent text field (message, filename, pageUrl, errorSource) is sent as "". Each
        // absent number (colNumber, lineNumber, relativeTime) is sent as 0, because protobuf
        // setters reject null. For example, a JsError with only a message yields filename "" and
        // lineNumber 0.
        String message = this.event.message;
        if (message == null) {
            message = str;
        }
        jsError.setMessage(message);
        String filename = this.event.filename;
        if (filename == null) {
            filename = str;
        }
        jsError.setFilename(filename);
        String pageUrl = this.event.pageUrl;
        if (pageUrl == null) {
            pageUrl = str;
        }
        jsError.setPageUrl(pageUrl);
        Integer colNumber = this.event.colNumber;
        jsError.setColNumber(colNumber != null ? colNumber.intValue() : 0);
        Integer lineNumber = this.event.lineNumber;
        jsError.setLineNumber(lineNumber != null ? lineNumber.intValue() : 0);
        String errorSource = this.event.errorSource;
        // str is still "" here because the earlier fallbacks assigned to their own locals, not to
        // str.
        if (errorSource != null) {
            str = errorSource;
        }
        jsError.setErrorSource(str);
        Long relativeTime = this.event.relativeTime;
        jsError.setRelativeTime(relativeTime != null ? relativeTime.longValue() : 0);
        jsError.setUnixTimestampMs(this.event.getUnixTimestampMs());
        newEventDsl.setJsError(jsError._build());
        return newEventDsl._build();
    }

    /**
     * Two events are equal exactly when their wrapped JsError objects are equal, which keeps
     * equals consistent with hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsErrorEvent)) {
            return false;
        }
        JsErrorEvent other = (JsErrorEvent) obj;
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
        return "JsErrorSrEvent(event=" + this.event + ")";
    }
}
