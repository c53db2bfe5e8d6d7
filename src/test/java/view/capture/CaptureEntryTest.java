/*
 * Checks how a captured text field is drawn. A capture made as sensitive draws through a masking
 * canvas, and one that is not sensitive draws on a plain canvas. The masking canvas replaces the
 * field's text with '*' for DEFAULT or '•' for PASSWORD. A canvas subclass records every string
 * passed to its text-drawing overloads, so the tests compare text instead of pixels. A second test
 * masks a range of a measured text.
 */
package view.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.text.MeasuredText;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import app.log.AppLog;
import app.replay.snapshot.MaskingCanvas;
import app.replay.snapshot.MaskingType;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A masked text field is drawn into its captured frame as '*' (password fields as '•'); an unmasked one as its text. */
@RunWith(RobolectricTestRunner.class)
public class CaptureEntryTest {
    /** Keeps the text drawn on it. */
    private static final class TextRecorder extends Canvas {
        /**
         * Text from every draw call, appended in call order.
         */
        final StringBuilder text = new StringBuilder();

        TextRecorder() {
            // Backed by a 400 × 120 bitmap, the same size the fields are laid out at.
            super(Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888));
        }

        /**
         * Each override appends only the given range and draws nothing, so the text is recorded
         * whichever path the field's layout uses to draw it.
         */
        @Override
        public void drawText(String s, float x, float y, Paint paint) {
            text.append(s);
        }

        @Override
        public void drawText(char[] chars, int index, int count, float x, float y, Paint paint) {
            text.append(chars, index, count);
        }

        @Override
        public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
            text.append(s, start, end);
        }

        @Override
        public void drawTextRun(char[] chars, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
            // Only the characters from index to index + count are kept; the context range is
            // ignored.
            text.append(chars, index, count);
        }

        @Override
        public void drawTextRun(CharSequence s, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
            text.append(s, start, end);
        }
    }

    private static EditText field(Activity activity, String text, int inputType) {
        EditText field = new EditText(activity);
        field.setInputType(inputType);
        field.setText(text);
        // The field is measured and laid out at exactly 400 × 120, so it has a size to draw into.
        field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 400, 120);
        return field;
    }

    private static CaptureEntry capture(View view, boolean sensitive) {
        // The view is held weakly; the caller keeps the field in a local, so it stays reachable
        // during the assertions.
        return new CaptureEntry(new WeakReference<>(view), new AppLog("CaptureEntryTest"), sensitive);
    }

    @Test
    public void maskedFieldIsDrawnWithStars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The field uses plain text input; the password form comes only from the masking type
        // chosen below.
        EditText card = field(activity, "4111 1111", InputType.TYPE_CLASS_TEXT);

        // the capture of a masked field draws through a masking canvas, an unmasked one does not
        assertTrue(capture(card, true).renderer.getCanvas() instanceof MaskingCanvas);
        assertFalse(capture(card, false).renderer.getCanvas() instanceof MaskingCanvas);
        // The capture's bitmap takes the view's 400 px width.
        assertEquals(400, capture(card, true).renderer.getBitmap().getWidth());

        TextRecorder plain = new TextRecorder();
        card.draw(plain);
        // Unmasked drawing keeps the text as it is, space included.
        assertEquals("4111 1111", plain.text.toString());
        TextRecorder masked = new TextRecorder();
        card.draw(new MaskingCanvas(masked, MaskingType.DEFAULT));
        // DEFAULT turns each of the eight digits into '*' and keeps the space.
        assertEquals("**** ****", masked.text.toString());
        TextRecorder password = new TextRecorder();
        card.draw(new MaskingCanvas(password, MaskingType.PASSWORD));
        // PASSWORD replaces all nine characters, the space included, with '•'.
        assertEquals("•••••••••", password.text.toString());
    }

    @Test
    public void measuredTextRunIsMaskedFromItsOwnCharacters() {
        Paint paint = new Paint();
        // A 14-character buffer with one style run covering all of it.
        MeasuredText text = new MeasuredText.Builder("Card 4111 1111".toCharArray()).appendStyleRun(paint, 14, false).build();
        TextRecorder masked = new TextRecorder();
        // The drawn range 5..14 is "4111 1111", so "Card " is not recorded; the context range
        // 0..14 adds nothing to the output.
        new MaskingCanvas(masked, MaskingType.DEFAULT).drawTextRun(text, 5, 14, 0, 14, 0f, 0f, false, paint);
        assertEquals("**** ****", masked.text.toString());
    }
}
