/*
 * Installs a fresh store, empties the shared notification database, saves two notifications
 * fifteen minutes apart and opens the inbox fragment, whose list must show the later one first.
 * Deleting the top row through its menu and confirming the dialog must leave one row. That row
 * must be in the store's filter state, which the list follows, and in the database.
 */
package app.notification2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.inbox.InboxAdapter;
import app.model.ScreenContent;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationStore;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.rekotlin.Store;

/** The inbox lists the stored notifications newest first; a confirmed delete removes one from list and database. */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {
    /**
     * Up to 500 turns of 10 ms, running the main looper each time; it ends silently on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The database instance is shared by the tests of this run: leave it empty. */
    private static void clearAll() throws InterruptedException {
        // Counts callbacks so the wait ends once the clear has completed.
        AtomicInteger cleared = new AtomicInteger();
        NotificationStore.companion.clearAll(() -> { cleared.incrementAndGet(); return Unit.INSTANCE; });
        await(() -> cleared.get() == 1);
    }

    /**
     * The given id becomes the row's count, and the body is the title plus " body". The wait makes
     * sure the row is written before the next step.
     */
    private static void save(int id, String title, long timestamp) throws InterruptedException {
        ScreenContent row = new ScreenContent();
        row.setCount(id);
        row.setTitle(title);
        row.setBody(title + " body");
        row.setTimestamp(timestamp);
        row.setCategory("news");
        AtomicReference<Long> saved = new AtomicReference<>();
        NotificationStore.companion.saveNotification(row, true, rowId -> { saved.set(rowId); return Unit.INSTANCE; });
        await(() -> saved.get() != null);
    }

    /**
     * Measure and layout make the RecyclerView create view holders, so
     * findViewHolderForAdapterPosition finds one for a visible position.
     */
    private static String title(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView title = ((InboxAdapter.InboxViewHolder) list.findViewHolderForAdapterPosition(position))
            .getInboxItemView().findViewById(app.R.id.inbox_item_title);
        return title.getText().toString();
    }

    @Test
    public void storedMessagesListNewestFirstAndConfirmedDeleteRemovesOne() throws Exception {
        // A fresh store with a null initial state, so filter state left by other tests is not seen
        // here.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        DatabaseHolder.setNotificationDatabase(NotificationDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()));
        clearAll();
        // The timestamps differ by 900,000 ms, fifteen minutes, so "Newer" must come first.
        save(1, "Older", 1700000000000L);
        save(2, "Newer", 1700000900000L);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationFragment fragment = NotificationFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getNotificationPageRecyclerView();
        // Waits until the fragment's asynchronous load has filled the adapter.
        await(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Newer", title(list, 0));
        assertEquals("Older", title(list, 1));

        ((InboxAdapter.InboxViewHolder) list.findViewHolderForAdapterPosition(0)).getInboxItemView().getMenuDelete().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list comes back from the database once the row is gone.
        await(() -> EventBus.getInstance().getState().getFilterState() != null
            && EventBus.getInstance().getState().getFilterState().getMessages().size() == 1);
        // Reads the database directly to check that the delete reached it, not only the list.
        AtomicReference<List<ScreenContent>> stored = new AtomicReference<>();
        NotificationStore.companion.loadAllNotifications(rows -> { stored.set(rows); return Unit.INSTANCE; });
        await(() -> stored.get() != null);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Older", title(list, 0));
        assertEquals(1, stored.get().size());
        assertEquals("Older", stored.get().get(0).getTitle());
        // Leaves the database empty for other tests.
        clearAll();
    }
}
