/*
 * Deferred debug message for a property map whose JSON could not be parsed: invoking it logs the
 * raw JSON through the owning tracker's log and returns Unit.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropertyMapParseFailure extends Lambda implements Function0 {
    public final WebViewTracker owner;
    public final String propertyJson;

    public PropertyMapParseFailure(WebViewTracker owner, String propertyJson) {
        super(0);
        this.owner = owner;
        this.propertyJson = propertyJson;
    }

    @Override
    public final Object invoke() {
        owner.log.debug("Failed to parse property map from json string: " + propertyJson);
        return Unit.INSTANCE;
    }
}
