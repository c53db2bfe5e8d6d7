/*
 * Exposes an event's request body, response body and response text as values that Kotlin lazy
 * delegates compute on first access, each backed by one loader class. The response body loader
 * reads back through getResponseText, so both share one UTF-8 decode. A lazy caches its result,
 * including null, so a size-exceeded report is sent at most once per instance.
 */
package network.body;

import attributes.BodyContent;
import events.NetworkEvent;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class HttpBodyCapture {

    private final Lazy requestBody;
    private final Lazy responseBody;
    private final Lazy responseText;

    public HttpBodyCapture(NetworkEvent event, TelemetrySender telemetrySender) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(telemetrySender, "telemetrySender");

        this.responseText = LazyKt.lazy(new HttpBodyCapture$ResponseTextLoader(event));
        this.responseBody = LazyKt.lazy(new HttpBodyCapture$ResponseBodyLoader(event, this, telemetrySender));
        this.requestBody = LazyKt.lazy(new HttpBodyCapture$RequestBodyLoader(event, telemetrySender));
    }

    public final BodyContent getRequestBody() {
        return (BodyContent) this.requestBody.getValue();
    }

    public final BodyContent getResponseBody() {
        return (BodyContent) this.responseBody.getValue();
    }

    public final String getResponseText() {
        return (String) this.responseText.getValue();
    }
}
