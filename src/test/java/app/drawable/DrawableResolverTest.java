/*
 * Checks resolveAirportDrawable on the shared DrawableResolver instance. A code found in the
 * remote map returns the mapped file name, and a lower-case code matches the upper-case key. A
 * code naming a bundled drawable returns drawableExists even when the map also has it. An unknown
 * code returns drawableDoesNotExist.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bundled drawable named after the code wins; else the remote map's entry for the upper-cased code. */
@RunWith(RobolectricTestRunner.class)
public class DrawableResolverTest {
    @Test
    public void bundledDrawableThenRemoteMap() {
        Context context = RuntimeEnvironment.getApplication();
        DrawableResolver resolver = DrawableResolver.instance;
        Map<String, String> map = new HashMap<>();
        map.put("CDG", "cdg.jpg");
        map.put("IC_COUNTRY", "unused.jpg");
        resolver.setDrawableMap(map);

        assertEquals("cdg.jpg", resolver.resolveAirportDrawable(context, "cdg", true));
        assertEquals("drawableExists", resolver.resolveAirportDrawable(context, "IC_COUNTRY", true));
        assertEquals("drawableDoesNotExist", resolver.resolveAirportDrawable(context, "NCE", true));
    }
}
