/*
 * Turns a screen view into an event builder from the factory, fills it with the call's values,
 * records it on the sender as the last builder and saves its timestamp, then dispatches it; when
 * the flag is on and the count is non-zero, a second record built from eventPropertyKey is
 * dispatched first.
 */
package mirazo;

import app.component.AppComponent;

import app.events2.EventsBuildersFactory;

import preferences.FeatureFlags;

import remoteconfig.ConfigProvider;

import app.log.AppLog;

import model.ViewSlice;

import app.scroll4.CaptureRecord;

import remoteconfig.FeatureFlagUtils;

import screenview.ScreenView;

import app.events.ScreenViewEvent;

import app.glasspane.GlassPane;

public final class EndOfScreenTracker extends BaseScreenTracker {

    public final EventsBuildersFactory eventFactory;
    public final ScreenEventSender sender;

    public EndOfScreenTracker(
            ConfigProvider jsonConfig,
            GlassPane glass,
            EventsBuildersFactory eventFactory,
            ScreenEventSender sender,
            AppLog appLog) {
        super(jsonConfig, appLog, glass);

        this.eventFactory = eventFactory;
        this.sender = sender;
    }

    @Override
    public final void sendScreenView(
            int source,
            String eventCreateTimeInMillis,
            String screenLink,
            ViewSlice[] customVars,
            boolean homeScreen,
            ScreenView screenView,
            Long screenViewTimestamp,
            String eventPropertyKey) {
        // The cast assumes the factory returns a ScreenViewEvent.Builder for type 4; any other
        // builder throws ClassCastException.
        ScreenViewEvent.Builder eventBuilder = (ScreenViewEvent.Builder) this.eventFactory.builderFor(4, screenLink);
        eventBuilder.source = source;
        eventBuilder.eventCreateTime = eventCreateTimeInMillis;
        eventBuilder.customVars = customVars;
        eventBuilder.homeScreen = homeScreen;
        // A null timestamp skips the setter, so the builder keeps whatever timestamp it already
        // has.
        if (screenViewTimestamp != null) {
            eventBuilder.setScreenViewTimestamp(screenViewTimestamp);
        }
        // Recorded before any dispatch, so the sender's last builder and the stored timestamp
        // reflect this view even when the end-of-screen record goes out first.
        sender.lastScreenViewBuilder = eventBuilder;
        sender.storage.put(FeatureFlags.SCREEN_TIMESTAMP, eventBuilder.getTimestamp());

        // The end-of-screen event is only sent when the feature is enabled and the builder reports a non-zero count.
        if (FeatureFlagUtils.isFeatureEnabled(AppComponent.getInstance(), "endofscreenview_event")) {
            if (eventBuilder.getScreenCount() != 0) {
                String eventProperties = eventPropertyKey;
                // Built from eventPropertyKey rather than screenLink.
                CaptureRecord.RecordBuilder endOfScreenEventBuilder = this.eventFactory.builderFor(24, eventProperties);
                ScreenEventSender endOfScreenEventSender = this.sender;
                endOfScreenEventSender.dispatcher.dispatch(endOfScreenEventBuilder);
            }
        }
        ScreenEventSender pageEventSender = sender;
        pageEventSender.dispatcher.dispatch(eventBuilder);
    }
}
