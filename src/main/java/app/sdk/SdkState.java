package app.sdk;

import app.events.EventsProvidersManager;

import autostart.AutoStart;

/** The started SDK and the buffer its event providers fill; set once by AutoStart.start. */
public final class SdkState {
    public static volatile AutoStart instance;
    public static final EventsProvidersManager eventsProvidersManager = new EventsProvidersManager();

    private SdkState() {
    }
}
