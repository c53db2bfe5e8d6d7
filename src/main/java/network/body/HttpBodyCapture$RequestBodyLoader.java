/*
 * Lazily turns a network event's request body into a BodyContent for HttpBodyCapture: a body under
 * 64000 bytes is decoded as UTF-8 text, a larger one yields null and is reported through the
 * telemetry sender, and a missing body yields null with no report.
 */
package network.body;

import attributes.BodyContent;
import events.NetworkEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

final class HttpBodyCapture$RequestBodyLoader extends Lambda<BodyContent> implements Function0<BodyContent> {
    final NetworkEvent event;
    final TelemetrySender telemetrySender;

    public HttpBodyCapture$RequestBodyLoader(NetworkEvent event, TelemetrySender telemetrySender) {
        super(0);
        this.event = event;
        this.telemetrySender = telemetrySender;
    }

    @Override
    public final BodyContent invoke() {
        byte[] body = event.getRequestBody();
        BodyContent content = null;
        if (body != null) {
            // Bodies at or above the limit are reported instead of captured
            if (body.length < 64000L) {
                byte[] current = event.getRequestBody();
                content = new BodyContent(current != null ? new String(current, Charsets.UTF_8) : null);
            } else {
                Integer contentLength = event.getContentLength();
                // The reported size prefers the event's content length over the array length; for
                // example, a 70000-byte body with no content length reports 70000 against the
                // limit 64000.
                telemetrySender.reportSizeExceeded("request_body_attribute_max_size_exceeded",
                        contentLength != null ? contentLength.intValue() : body.length, 64000L);
            }
        }
        return content;
    }
}
