package app.session;

import java.util.Date;
import java.util.Map;

import config.Settings;

import kotlin.jvm.internal.Intrinsics;

import settings.SettingsHandler;

/**
 * Records how often settings were dispatched and later replays each dispatch
 * to a SettingsHandler.
 */
public final class SettingsDispatcher {
    /**
     * Only this writer's dispatch counts are used here; no environment is passed, so no cookie is
     * written.
     */
    private final CookieWriter writer = new CookieWriter();

    /**
     * Record a dispatch of the settings.
     *
     * @param settings The settings to record.
     */
    public final void dispatch(Settings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        // The null environment means only the count goes up, and mask 8 replaces the callback with
        // null.
        CookieWriter.saveWithDefaults(this.writer, settings, null, new Date(), null, 8, null);
    }

    /**
     * Call settingsHandler once for every recorded dispatch, then clear the records.
     *
     * @param settingsHandler The handler to process the settings.
     * @param timestamp The current timestamp.
     */
    public final void flush(SettingsHandler settingsHandler, Date timestamp) {
        Intrinsics.checkNotNullParameter(settingsHandler, "settingsHandler");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        // Reading and clearing happen under one lock hold, so each recorded dispatch is replayed
        // in exactly one flush.
        for (Map.Entry<Settings, Integer> dispatch : this.writer.drainCounts().entrySet()) {
            int times = dispatch.getValue().intValue();
            int times2 = 1;
            // The handler runs once per recorded dispatch; a count below one runs it zero times.
            if (1 <= times) {
                while (true) {
                    settingsHandler.handle(dispatch.getKey(), timestamp);
                    if (times2 == times) {
                        break;
                    }
                    times2++;
                }
            }
        }
    }
}
