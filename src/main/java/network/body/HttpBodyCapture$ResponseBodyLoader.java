/*
 * Lazily builds the response BodyContent for HttpBodyCapture in the same way as the request
 * loader: a response body under 64000 bytes becomes BodyContent, a larger one returns null and is
 * reported under its own telemetry key, and a missing body returns null.
 */
package network.body;

import attributes.BodyContent;
import events.NetworkEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HttpBodyCapture$ResponseBodyLoader extends Lambda<BodyContent> implements Function0<BodyContent> {
    final NetworkEvent event;
    final HttpBodyCapture capture;
    final TelemetrySender telemetrySender;

    public HttpBodyCapture$ResponseBodyLoader(NetworkEvent event, HttpBodyCapture capture, TelemetrySender telemetrySender) {
        super(0);
        this.event = event;
        this.capture = capture;
        this.telemetrySender = telemetrySender;
    }

    @Override
    public final BodyContent invoke() {
        byte[] body = event.getResponseBody();
        BodyContent content = null;
        if (body != null) {
            // Bodies at or above the limit are reported instead of captured
            if (body.length < 64000L) {
                // The text comes from the capture's lazily decoded response text rather than being
                // decoded here, so the bytes become a string once and that string is shared with
                // getResponseText.
                content = new BodyContent(capture.getResponseText());
            } else {
                Integer contentLength = event.getContentLength();
                telemetrySender.reportSizeExceeded("response_body_attribute_max_size_exceeded",
                        contentLength != null ? contentLength.intValue() : body.length, 64000L);
            }
        }
        return content;
    }
}
