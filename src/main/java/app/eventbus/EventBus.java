package app.eventbus;

import app.appstate.AppEvent;
import org.rekotlin.Store;

/**
 * Holds the app's one store. AppController installs it at start; everyone else dispatches actions
 * to it and subscribes to it through these accessors.
 */
public final class EventBus {
    private static Store<AppEvent> store;

    private EventBus() {
    }

    /** Installs the store (AppController, once at start). */
    public static void dispatch(Store<AppEvent> appStore) {
        store = appStore;
    }

    public static Store<AppEvent> getInstance() {
        return store;
    }

    public static Store<AppEvent> getStore() {
        return store;
    }

    public static Store<AppEvent> getDispatcher() {
        return store;
    }

    public static Store<AppEvent> getDefault() {
        return store;
    }
}
