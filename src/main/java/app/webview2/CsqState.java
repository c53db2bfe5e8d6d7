/*
 * Base type for web-view states. Subclasses call the marker constructor because the no-argument
 * constructor is private.
 */
package app.webview2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CsqState {
    private CsqState() {
    }

    public /* synthetic */ CsqState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
