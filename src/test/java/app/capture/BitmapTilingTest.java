/*
 * Captures screenshots through a session that SessionFactory creates over a
 * CurrentActivityTracker. The tracker is created before the activity so it sees that activity
 * while it is resumed, and the inspector is supported only while that holds. describeView and
 * encodeRegion return Base64 PNG strings, which decode turns back into bitmaps so the test can
 * check their sizes. A region is clipped to the captured image, and a region that starts outside
 * it gives null.
 */
package app.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import app.lifecycle2.CurrentActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A client-mode capture session takes the shown activity's screenshot and encodes regions of it. */
@RunWith(RobolectricTestRunner.class)
public class BitmapTilingTest {
    /**
     * Decodes with NO_WRAP, meaning the encoded string has no line breaks, then turns the PNG
     * bytes into a Bitmap.
     */
    private static Bitmap decode(String base64) {
        byte[] png = Base64.decode(base64, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void snapshotOfTheShownActivityIsProduced() {
        CurrentActivityTracker tracker = new CurrentActivityTracker(RuntimeEnvironment.getApplication());
        // setup takes the activity through to resumed, so the tracker reports it as the shown
        // activity.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        View decor = controller.get().getWindow().getDecorView();

        ViewInspector inspector = new SessionFactory(tracker).createSession().inspect();
        assertTrue(inspector.isSupported());
        // The whole decor view is encoded, so the image has the same width and height as the view.
        Bitmap screenshot = decode(inspector.describeView(decor));
        assertEquals(decor.getWidth(), screenshot.getWidth());
        assertEquals(decor.getHeight(), screenshot.getHeight());

        BitmapTiling.CaptureResult capture = new BitmapTiling.CaptureResult(inspector.captureBitmap(decor), true);
        // The region starts at x=10, y=height-20 and asks for 30x40. Only 20 rows lie inside the
        // image, so the result is 30x20.
        Bitmap region = decode(capture.encodeRegion(10, decor.getHeight() - 20, 30, 40));   // clipped at the bottom
        assertEquals(30, region.getWidth());
        assertEquals(20, region.getHeight());
        // A region starting at x equal to the width has no pixel inside the image, so the result
        // is null.
        assertNull(capture.encodeRegion(decor.getWidth(), 0, 10, 10));

        // Once the activity is paused, the tracker has no resumed activity and the inspector
        // reports that it is not supported.
        controller.pause();
        assertFalse(inspector.isSupported());
    }
}
