package app.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.DisplayMetrics;

import app.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tracking.CabinData;

/** With exposure_metrics on, a configuration change that alters the display size tells the listeners; otherwise none hears. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMetricsTrackerTest {
    @Test
    public void tellsListenersOnlyOfARealSizeChangeWithTheFlagOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-mdpi");
        AppComponent component = AppComponent.getInstance(app);
        component.getConfigProvider().setConfiguration("{\"featureFlags\":[\"exposure_metrics\"]}");
        ScreenMetricsTracker tracker = new ScreenMetricsTracker(new CabinData(), app, new DisplayMetrics());
        List<String> sizes = new ArrayList<>();
        tracker.listeners.add((width, height) -> sizes.add(width + "x" + height));
        app.registerComponentCallbacks(tracker);

        // same size: nobody is told
        app.onConfigurationChanged(app.getResources().getConfiguration());
        assertTrue(sizes.isEmpty());

        // rotation swaps the size: the listeners hear the new one
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        app.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals(List.of("640x360"), sizes);

        // flag off: a change is not even read
        component.getConfigProvider().setConfiguration("{\"featureFlags\":[]}");
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port");
        app.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals(List.of("640x360"), sizes);
        assertEquals(640, tracker.width);
    }
}
