/*
 * Function0 singleton that scans AutostartListeners.callbacks, keeps only the entries that are
 * FirstEventListener instances, in their list order, and returns the result of CollectionsKt.f0
 * over that filtered list, cast to FirstEventListener.
 */
package app.webview;

import app.autostart.AutostartListeners;
import app.listeners.FirstEventListener;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up the first event listener among the registered autostart callbacks.
 */
public final class FirstEventListenerLookup extends Lambda implements Function0 {
    public static final FirstEventListenerLookup INSTANCE = new FirstEventListenerLookup();

    public FirstEventListenerLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Read on every invoke, so callbacks added after the singleton is created are still seen.
        ArrayList callbacks = AutostartListeners.callbacks;
        ArrayList<Object> listeners = new ArrayList<>();
        for (Object callback : callbacks) {
            if (callback instanceof FirstEventListener) {
                listeners.add(callback);
            }
        }
        return (FirstEventListener) CollectionsKt.f0(listeners);
    }
}
