/*
 * Builds a tree of four view states over real text fields and runs the masking processor with
 * default masking off, then checks where each node's mask came from. It then captures the tree and
 * checks that only masked nodes render through a masking canvas. All nodes share one pre-draw
 * cache, and the test reads its entries by node id after capture.
 */
package view.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.core.BuildInformation;
import app.masking.ViewMaskingProcessor;
import app.masking2.MaskingRuleResolver;
import app.replay.snapshot.MaskingCanvas;
import app.replay.snapshot.ViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.FeatureFlags;
import preferences.PreferencesStore;
import remoteconfig.ConfigProvider;

/** The rule chain marks a view masked, and its captured frame then draws through the masking canvas; an unmasked one does not. */
@RunWith(RobolectricTestRunner.class)
public class ReplayMaskingCaptureTest {
    private static ViewState node(long id, View view, PreDrawCache cache, Boolean preset) {
        ViewState state = ViewState.Companion.obtain();
        state.setId(id);
        state.setInputText("4111 1111");
        // A TRUE preset masks the node by instance; null leaves the decision to the rule chain.
        state.maskValue(preset);
        // The bitmap source ties the real view to this state and to the shared cache.
        state.setBitmapSource(new ViewBitmapSource(view, state, cache));
        return state;
    }

    private static EditText field(Activity activity) {
        EditText field = new EditText(activity);
        field.setText("4111 1111");
        field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 400, 120);
        return field;
    }

    @Test
    public void maskedFieldIsCapturedThroughMaskingCanvas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesStore prefs = new PreferencesStore(activity);
        // With default masking off, a node that has no preset and no masked parent stays unmasked,
        // as the name field shows.
        prefs.putBoolean(FeatureFlags.SESSION_REPLAY_DEFAULT_MASKING, false);
        // The last argument is a logger that discards its messages.
        MaskingRuleResolver resolver = new MaskingRuleResolver(prefs, new ConfigProvider(prefs), new BuildInformation(activity), (message, throwable) -> { });
        PreDrawCache cache = new PreDrawCache();

        ViewState root = node(1, field(activity), cache, null);
        ViewState card = node(2, field(activity), cache, Boolean.TRUE);   // masked by instance
        ViewState inCard = node(3, field(activity), cache, null);         // inherits its parent's mask
        ViewState name = node(4, field(activity), cache, null);
        // The tree is root → card → inCard, with name as root's second child.
        root.getChildren().add(card);
        card.getChildren().add(inCard);
        root.getChildren().add(name);

        new ViewMaskingProcessor(resolver).applyMasking(root, null);
        assertEquals("InstanceOrType", card.getMaskSource());
        assertEquals("ParentMask", inCard.getMaskSource());
        // The name field is unmasked because it sits under the unmasked root and has no preset of
        // its own.
        assertFalse(name.isMasked());
        assertEquals("DefaultMask", root.getMaskSource());   // the unmasked root passes its unmask down
        assertEquals("ParentMask", name.getMaskSource());

        // Capture walks the tree from the root, so nodes 2, 3 and 4 all get cache entries.
        new BitmapCapturer().capture(root);
        assertTrue(cache.entries.get(2L).renderer.getCanvas() instanceof MaskingCanvas);
        assertTrue(cache.entries.get(3L).renderer.getCanvas() instanceof MaskingCanvas);
        assertFalse(cache.entries.get(4L).renderer.getCanvas() instanceof MaskingCanvas);
        // An unmasked node still yields a bitmap.
        assertNotNull(name.getSnapshotSource().getBitmap());
    }
}
