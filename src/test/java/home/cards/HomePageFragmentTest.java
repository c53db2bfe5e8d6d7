/*
 * Runs the real HomePageFragment against a local BackendServer and checks its two pagers: the
 * custom cards fetched from /home/cards, and the upcoming trips built from a trip saved in the
 * entry store. The test first initialises the app's singletons in order: preferences, database,
 * event bus store, request manager, site params, styles and session. The page helpers bind each
 * adapter position into a fresh view holder and search its text, so they see every page, not only
 * the one on screen. The second half changes the country in Settings and back, then counts the
 * backend's /home/cards requests for a new home page.
 */
package home.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.network2.RequestManager;
import app.session2.SessionInfo;
import app.settings2.SettingsFragment;
import app.style.StyleKit;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/**
 * The dynamic home page: the bundled rules and data put the stored upcoming trip on its card, and the
 * custom cards come from the stand-in for the session's country only, asked again after Settings changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    public static class Host extends AppCompatActivity {
    }

    /**
     * There is one server for the whole class, started before and stopped after its tests, so its
     * received list holds every request since it started.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Polls for up to 15 seconds, idling the main looper every 10 ms. It returns silently on
     * timeout, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search for a TextView whose text contains the string. A match anywhere in the
     * tree returns true.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the first ViewPager2 met depth-first, including the view itself, or null when the
     * tree has none.
     */
    private static ViewPager2 viewPager(View view) {
        if (view instanceof ViewPager2) return (ViewPager2) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager2 found = viewPager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Whether a page of the pager's adapter, bound, shows the text. */
    private static boolean pageShows(ViewGroup pager, String text) {
        // A layout with no ViewPager2 inside, or a pager with no adapter yet, counts as showing
        // nothing.
        ViewPager2 viewPager = viewPager(pager);
        RecyclerView.Adapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // ViewPager2's first child is its inner RecyclerView, which serves as the parent when
            // creating a holder for each position's view type.
            RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) viewPager.getChildAt(0), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (has(holder.itemView, text)) return true;
        }
        return false;
    }

    @Test
    public void homeShowsTheStoredTripAndTheCardsOfTheSessionsCountry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        RequestManager.INSTANCE.init(app);
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        // The site params switch the dynamic home card on and point its data URL at the local
        // server's /home/cards.
        RemoteConfig.saveSiteParams("{\"dynamicHomeCard\": \"Y\", \"dynamicHomeDataUrl\": \"" + backend.url("/home/cards")
                + "\", \"homeUpcomingTripsCount\": \"3\", \"dhpCustomCardAutoScrollRefreshInterval\": \"5\"}");
        StyleKit.loadStyles(AppDataKt.readAssetJson(app, "colors.json"), AppDataKt.readAssetJson(app, "fonts.json"));
        SessionInfo.setLanguage("US");
        SessionInfo.setUserAgent("en");
        AtomicBoolean saved = new AtomicBoolean();
        // The trip's dates lie far in the future. The callback sets the flag once the entry is
        // saved, and await holds the test until then, so the fragment is created only after the
        // trip is stored.
        EntryStore.instance.saveEntry("DB_TRIPLIST", "{\"newList\":{\"QX7TR2\":[{\"watchData\":\"\",\"bookingRef\":\"QX7TR2\",\"depCity\":\"Oslo\","
                + "\"arrCity\":\"Lisbon\",\"lastName\":\"Lindqvist\",\"bdate\":\"20991201\",\"edate\":\"20991201\",\"localbdatetime\":209912011000,\"localedatetime\":209912011200,\"bdatetimeGMT\":\"4100000000000\",\"edatetimeGMT\":\"4100003600000\"}]}}",
                id -> { saved.set(true); return Unit.INSTANCE; });
        await(saved::get);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The factory takes two callbacks, and both are no-ops here.
        HomePageFragment fragment = HomePageFragment.Factory.create(screen -> { }, card -> Unit.INSTANCE);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Both pagers fill asynchronously. The wait ends once the country's card and the trip's
        // arrival city are both found, or after 15 seconds.
        await(() -> pageShows(fragment.getCustomCardsLayout(), "Check in early") && pageShows(fragment.getUpcomingTripsPager(), "Lisbon"));

        assertTrue(pageShows(fragment.getCustomCardsLayout(), "Check in early"));
        // Fly to Lisbon must not be among the custom cards.
        assertFalse(pageShows(fragment.getCustomCardsLayout(), "Fly to Lisbon"));
        assertEquals(View.VISIBLE, fragment.getUpcomingTripsContainer().getVisibility());
        assertTrue(pageShows(fragment.getUpcomingTripsPager(), "Lisbon"));

        // Settings: the country changed and changed back (its list hands back "code#name"), Home not opened in between.
        SettingsFragment settings = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, settings).commitNow();
        // Two results arrive, Portugal and then the United States, each as code#name under the
        // airport extra.
        settings.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("airport", "PT#Portugal"));
        settings.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("airport", "US#United States"));
        // The request count is taken after the Settings changes and before the new home page, so
        // the later assertion checks that this page asks for the cards exactly once more.
        int asked = (int) backend.received.stream().filter(r -> r.path.endsWith("/home/cards")).count();
        HomePageFragment again = HomePageFragment.Factory.create(screen -> { }, card -> Unit.INSTANCE);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, again).commitNow();
        await(() -> pageShows(again.getCustomCardsLayout(), "Check in early"));
        assertEquals(asked + 1, backend.received.stream().filter(r -> r.path.endsWith("/home/cards")).count());
        assertTrue(pageShows(again.getCustomCardsLayout(), "Check in early"));
    }
}
