/*
 * Holds the EventsProvidersManager it is given, which must be non-null, together with its own
 * logger; both are public final fields set once at construction.
 */
package app.state2;

import app.events.EventsProvidersManager;

import app.log.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class AppStateEventsHolder {
  public final EventsProvidersManager eventsProvidersManager;
  public final AppLog logger;

  public AppStateEventsHolder(EventsProvidersManager eventsProvidersManager) {
    Intrinsics.checkNotNullParameter(eventsProvidersManager, "eventsProvidersManager");
    this.eventsProvidersManager = eventsProvidersManager;
    this.logger = new AppLog("AppStateEventProvider");
  }
}
