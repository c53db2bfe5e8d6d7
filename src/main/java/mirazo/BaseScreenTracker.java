package mirazo;

import android.app.Activity;

import analytics.session.SessionCounter;

import app.component.AppComponent;
import app.glasspane.GlassPane;
import app.glasspane.GlassPaneState;
import app.lifecycle2.CurrentActivityTracker;
import app.log.AppLog;

import model.ViewSlice;

import remoteconfig.ConfigProvider;

import screenview.ScreenView;

/**
 * Turns each screen view into the events its subclass sends: the current activity's glass pane
 * becomes the screen's (glass), and the screen number of the session counts it once it is sent (so the first screen
 * of a session is sent with 0).
 */
public abstract class BaseScreenTracker {
    protected final ConfigProvider configuration;
    protected final AppLog logger;
    /** The pane of the screen last viewed (null before the first one). */
    protected volatile GlassPane glass;
    /** The link of the screen shown before, which the end of that screen is sent for. */
    private String previousScreenLink = "";

    public BaseScreenTracker(ConfigProvider configuration, AppLog logger, GlassPane glass) {
        this.configuration = configuration;
        this.logger = logger;
        this.glass = glass;
    }

    public final synchronized void trackScreenView(ScreenView screenView, ViewSlice[] customVars) {
        Activity activity = CurrentActivityTracker.instance != null ? CurrentActivityTracker.instance.currentActivity.get() : null;
        if (activity != null) {
            GlassPaneState pane = new GlassPaneState(activity.getWindow().getDecorView(), screenView.name);
            pane.setUrl(screenView.name);
            glass = pane;
        }
        logger.debug("Screen view " + screenView.name);
        sendScreenView(0, String.valueOf(System.currentTimeMillis()), screenView.name, customVars, false, screenView,
                screenView.timestamp, previousScreenLink);
        previousScreenLink = screenView.name;
        SessionCounter counter = new SessionCounter(AppComponent.getInstance().getPreferencesStore());
        counter.setScreenNumber(counter.getScreenNumber() + 1);
    }

    public abstract void sendScreenView(int source, String eventCreateTimeInMillis, String screenLink, ViewSlice[] customVars,
            boolean homeScreen, ScreenView screenView, Long screenViewTimestamp, String eventPropertyKey);
}
