/*
 * Shows an ItemSelectionSheet on a plain activity and listens for its result on the activity's
 * fragment manager, keyed by result_key with the item under clicked_item.
 */
package itemselect;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import app.R;
import app.model2.NamedCode;

/** The sheet lists the items it was made with; a tap hands the tapped item back as the "result_key" fragment result. */
@RunWith(RobolectricTestRunner.class)
public class ItemSelectionSheetTest {
    @Test
    public void tappedItemComesBackAsFragmentResult() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<NamedCode> picked = new AtomicReference<>();
        activity.getSupportFragmentManager().setFragmentResultListener("result_key", activity,
            (key, result) -> picked.set(result.getParcelable("clicked_item")));

        ItemSelectionSheet sheet = ItemSelectionSheet.factory.create(
            Arrays.asList(new NamedCode("XA", "First Air"), new NamedCode("XB", "Second Air")));
        // show commits asynchronously; idling the main looper creates the sheet's view, so
        // requireView works below.
        sheet.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.requireView().findViewById(R.id.itemList);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout that follows creates both rows as
        // children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is tapped, so the result must hold XB, not XA.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("XB", picked.get().getCode());
    }
}
