/*
 * Checks that capturing a window frame returns a view marked for masking at a smaller size, while
 * an unmasked view keeps its full size. Two 160-pixel image views are stacked in an activity. The
 * capturer sizes a buffer to the decor view, and a striped window image is drawn into that buffer
 * through the frame's composer. A view-state tree with the same shape as the layout, with one node
 * preset to mask, goes through the masking processor and then through the bitmap masker, which
 * writes each node's encoded image. Both images are then decoded and compared.
 */
package replay.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Collections;

import app.core.BuildInformation;
import app.masking.ViewMaskingProcessor;
import app.masking2.MaskingRuleResolver;
import app.replay.snapshot.ViewState;
import logging.TreeLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import preferences.FeatureFlags;
import preferences.PreferencesStore;
import remoteconfig.ConfigProvider;
import ui.multiwindow.MultiWindowCapturer;
import view.capture.ScreenCapture;

/** A frame of the activity's window is captured; the masked view's image is sent downscaled (unreadable), the unmasked one as it is. */
@RunWith(RobolectricTestRunner.class)
public class MaskedFrameCaptureTest {
    /**
     * Side of each image view and of each striped image, in pixels; the masked image is expected
     * at SIZE / 16, which makes it 10 pixels wide.
     */
    private static final int SIZE = 160;

    private static Bitmap stripes() {
        int[] pixels = new int[SIZE * SIZE];
        // i % SIZE is the column; dividing by 4 and taking the parity makes columns 0 to 3 black
        // and 4 to 7 white, which is why pixel (1, 1) reads black and (5, 1) reads white below.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (i % SIZE / 4) % 2 == 0 ? 0xff000000 : 0xffffffff;   // 4-pixel black/white columns, like text
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }

    /**
     * Reads screen position and size from the view, so the view must already be laid out or all
     * four values come back zero; preset goes to maskValue unchanged.
     */
    private static ViewState node(long id, View view, Boolean preset) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ViewState state = ViewState.Companion.obtain();
        state.setId(id);
        state.setX(location[0]);
        state.setY(location[1]);
        state.setWidth(view.getWidth());
        state.setHeight(view.getHeight());
        state.setImage(view instanceof ImageView);
        state.maskValue(preset);
        return state;
    }

    @Test
    public void maskedViewIsDownscaledInTheCapturedFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView card = new ImageView(activity);
        ImageView photo = new ImageView(activity);
        layout.addView(card, new LinearLayout.LayoutParams(SIZE, SIZE));
        layout.addView(photo, new LinearLayout.LayoutParams(SIZE, SIZE));
        activity.setContentView(layout);
        // Running queued main-thread work lets layout finish, so the views have real sizes and
        // positions before node() reads them.
        ShadowLooper.idleMainLooper();

        PreferencesStore prefs = new PreferencesStore(activity);
        // With default masking off, only the card's explicit TRUE preset is expected to mask a
        // view.
        prefs.putBoolean(FeatureFlags.SESSION_REPLAY_DEFAULT_MASKING, false);
        MaskingRuleResolver resolver = new MaskingRuleResolver(prefs, new ConfigProvider(prefs), new BuildInformation(activity), (message, throwable) -> { });

        View decor = activity.getWindow().getDecorView();
        // A scale of 1f is expected to give a buffer as wide as the decor view, which the next
        // assertion checks.
        ScreenCapture.ScreenCaptureResult frame = new MultiWindowCapturer(resolver, new TreeLogger()).capture(Collections.singletonList(decor), 1f);
        assertEquals(decor.getWidth(), frame.screenBuffer.getBitmap().getWidth());
        // What the window shows, as PixelCopy hands it over on a device (the test host's legacy
        // graphics render no view content).
        Bitmap window = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        window.eraseColor(0xff3366ff);
        Canvas canvas = new Canvas(window);
        canvas.drawBitmap(stripes(), 0, 0, null);
        canvas.drawBitmap(stripes(), 0, SIZE, null);
        frame.bitmapComposer.drawBitmap(window, 0, 0);

        ViewState root = node(1, decor, null);
        ViewState masked = node(2, card, Boolean.TRUE);
        ViewState plain = node(3, photo, null);
        root.getChildren().add(masked);
        root.getChildren().add(plain);
        // Runs before process so that each node's mask decision is settled when the bitmap masker
        // reads it.
        new ViewMaskingProcessor(resolver).applyMasking(root, null);

        new BitmapViewMasker(resolver).process(root, frame);
        Bitmap sent = BitmapFactory.decodeByteArray(plain.getBitmapData(), 0, plain.getBitmapData().length);
        Bitmap maskedSent = BitmapFactory.decodeByteArray(masked.getBitmapData(), 0, masked.getBitmapData().length);
        assertEquals(SIZE, sent.getWidth());
        assertEquals(0xff000000, sent.getPixel(1, 1));   // the unmasked view as it is: its stripes
        assertEquals(0xffffffff, sent.getPixel(5, 1));
        assertEquals(SIZE / 16, maskedSent.getWidth());  // the masked one at 1/16: the stripes blur into one grey
        // Each output pixel spans 16 source columns, which is two black and two white stripes, so
        // downscaling gives the same mid grey at every pixel.
        assertEquals(maskedSent.getPixel(0, 0), maskedSent.getPixel(1, 0));
        assertTrue(maskedSent.getPixel(0, 0) != 0xff000000 && maskedSent.getPixel(0, 0) != 0xffffffff);
    }
}
