/*
 * Assembles the parts that WebView trackers use to build events: a screen tracker backed by the
 * preferences store, a screen-view filter built on that tracker, and a touch gesture detector that
 * is created lazily. The screen tracker and the filter are each made on first need and cached in
 * fields. createEventsBuilder gets its tracker through getScreenViewTracker, so both share one
 * cached instance. Neither object is created while the app component or its preferences store is
 * missing.
 */
package app.webview;

import app.autostart.AppModule;
import app.component.AppComponent;
import app.events2.EventsBuildersFactory;
import app.gesture.TouchGestureDetector;
import preferences.PreferencesStore;
import app.screen.ScreenTracker;
import app.tracking.VerticalComposeScrollUseCase;
import app.view.filter.ViewFilterHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A shared webview event tracker that builds the events of the WebView trackers.
 */
public final class WebViewEventTracker {
    public ScreenTracker screenViewTracker;
    public ScreenViewEventFilter screenViewFilter;
    public final ViewFilterHolder touchTargetDetector;
    public final Lazy lazyTouchTracker;

    public WebViewEventTracker(ViewFilterHolder touchTargetDetector) {
        this.touchTargetDetector = touchTargetDetector;
        final class TouchTrackerInitializer extends Lambda implements Function0 {
            public TouchTrackerInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return TouchGestureDetector.Companion.create(WebViewEventTracker.this.touchTargetDetector);
            }
        }
        // The detector is built on the first access of lazyTouchTracker, not in the constructor,
        // from the filter holder passed in.
        this.lazyTouchTracker = LazyKt.lazy(new TouchTrackerInitializer());
    }

    /**
     * Creates the events builder, or returns null when the app module is not available.
     */
    public final VerticalComposeScrollUseCase createEventsBuilder() {
        AppModule appModule = AppModule.getInstance();
        VerticalComposeScrollUseCase eventsBuilder;
        if (appModule != null) {
            EventsBuildersFactory eventsBuildersFactory = appModule.getEventsBuildersFactory();
            FirstEventListenerLookup listenerLookup = FirstEventListenerLookup.INSTANCE;
            ScreenViewEventFilter filter = this.screenViewFilter;
            // The filter is cached after its first successful build; if no screen tracker can be
            // made, it stays null and the build is tried again on the next call.
            if (filter == null) {
                ScreenTracker tracker = getScreenViewTracker();
                if (tracker != null) {
                    this.screenViewFilter = new ScreenViewEventFilter(tracker);
                }
                filter = this.screenViewFilter;
            }
            // If the app module exists but no screen tracker could be made, checkNotNull throws
            // here, so the caller gets an exception rather than a null result.
            Intrinsics.checkNotNull(filter);
            ScreenTracker tracker = getScreenViewTracker();
            Intrinsics.checkNotNull(tracker);
            eventsBuilder = new VerticalComposeScrollUseCase(eventsBuildersFactory, listenerLookup, filter, tracker);
        } else {
            eventsBuilder = null;
        }
        return eventsBuilder;
    }

    public final ScreenTracker getScreenViewTracker() {
        ScreenTracker tracker = this.screenViewTracker;
        // The tracker is created only when both the app component and its preferences store exist;
        // otherwise it stays null and the next call tries again.
        if (tracker == null) {
            AppComponent appComponent = AppComponent.Companion.getInstance();
            if (appComponent != null) {
                PreferencesStore store = appComponent.getPreferencesStore();
                if (store != null) {
                    this.screenViewTracker = new ScreenTracker(store);
                }
            }
            tracker = this.screenViewTracker;
        }
        return tracker;
    }
}
