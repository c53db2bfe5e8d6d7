/*
 * Drives the check-in fragment inside a Robolectric activity against a local BackendServer started
 * on a free port. Each test starts its own server and saves the site parameters bundled in the
 * app's assets into RemoteConfig before any fragment is created. tearDown stops whichever server
 * the test started. The first test installs an event-bus Store whose reducer records
 * NavigationData actions, fills in the first pager page's form, and then fetches the resulting
 * web-view URL from the server. The second adds two fragments to the same container and checks
 * that each one's first form is attached under that fragment's own view.
 */
package app.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.R;
import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.events4.NavigationData;

import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import strings.RemoteConfig;

/** The check-in screen shows the configured methods; a booking reference and name open the web check-in of that booking. */
@RunWith(RobolectricTestRunner.class)
public class CheckinFragmentTest {
    /**
     * Assigned by each test rather than once per class, so every test talks to a server of its
     * own; tearDown stops it.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void bookingReferenceOpensTheWebCheckinOfThatBooking() throws Exception {
        // Port 0 lets the system choose a free port, so the real address is only known through
        // backend.url.
        backend = BackendServer.start(0);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/custom/json/SiteParameters.json")) {
            RemoteConfig.saveSiteParams(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("127.0.0.1:8765", backend.url("").substring("http://".length())));
        }
        List<NavigationData> opened = new ArrayList<>();
        // The reducer sees every dispatched action: it keeps the navigation requests for the
        // asserts and still hands each action to AuthStateMapper, starting from a null state.
        EventBus.dispatch(new Store<>((action, state) -> {
            if (action instanceof NavigationData) opened.add((NavigationData) action);
            return AuthStateMapper.mapState(action, state);
        }, null));
        // Collects the strings the fragment passes back through the callback given to the factory.
        List<String> told = new ArrayList<>();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CheckinFragment fragment = CheckinFragment.FACTORY.newInstance(told::add);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the main looper runs posted work, such as the pager attaching its page fragments,
        // before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback, carrying CHECKIN_FRAGMENT, is expected once the fragment is shown.
        assertEquals(List.of("CHECKIN_FRAGMENT"), told);
        TabViewPager pager = fragment.requireView().findViewById(R.id.tabPager);
        // The number of tabs comes from the bundled parameters saved above.
        assertEquals(3, pager.getViewPager().getAdapter().getCount());

        // requireView succeeds only if getItem returns the page instance the pager already
        // attached, not a fresh fragment.
        Fragment form = ((FragmentPagerAdapter) pager.getViewPager().getAdapter()).getItem(0);
        View page = form.requireView();
        ((EditText) page.findViewById(R.id.checkinIdentifier)).setText("qx7tr2");
        ((EditText) page.findViewById(R.id.checkinLastName)).setText("L");
        page.findViewById(R.id.checkinSubmit).performClick();
        // A one-letter name is refused on the form.
        assertEquals(View.VISIBLE, page.findViewById(R.id.checkinError).getVisibility());
        // Nothing reached the store, so the refusal happens before any navigation is dispatched.
        assertTrue(opened.isEmpty());

        ((EditText) page.findViewById(R.id.checkinLastName)).setText("Lindqvist");
        // The reference was typed in lower case; the URL check below expects it upper-cased as
        // pnr=QX7TR2.
        page.findViewById(R.id.checkinSubmit).performClick();
        assertEquals(View.GONE, ((TextView) page.findViewById(R.id.checkinError)).getVisibility());
        // Only the first recorded action is checked; its extras carry the address under
        // WV_REQ_URL.
        assertEquals("WEB_VIEW", opened.get(0).getDestination());
        String url = opened.get(0).getExtras().getString("WV_REQ_URL");
        assertTrue(url, url.startsWith(backend.url("/web/checkin?")) && url.contains("pnr=QX7TR2") && url.contains("lastName=Lindqvist"));
        // The URL is actually fetched, so it must point at the rewritten host; the page echoes the
        // booking reference in an h1.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>QX7TR2</h1>"));
    }

    @Test
    public void aSecondCheckinScreenShowsItsOwnForms() throws Exception {
        backend = BackendServer.start(0);
        // Saved without rewriting the address, because this test only inspects the view hierarchy.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/custom/json/SiteParameters.json")) {
            RemoteConfig.saveSiteParams(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CheckinFragment first = CheckinFragment.FACTORY.newInstance(tag -> { });
        CheckinFragment second = CheckinFragment.FACTORY.newInstance(tag -> { });
        // Two separate commits put both fragments into the same container at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commitNow();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Each screen's first form shows inside that screen.
        for (CheckinFragment screen : List.of(first, second)) {
            TabViewPager pager = screen.requireView().findViewById(R.id.tabPager);
            View form = ((FragmentPagerAdapter) pager.getViewPager().getAdapter()).getItem(0).requireView();
            boolean inside = false;
            // Walks up from the form's parent to the root; inside turns true if any ancestor is
            // this screen's own view, so a form attached under the other screen fails.
            for (ViewParent parent = form.getParent(); parent != null; parent = parent.getParent()) inside |= parent == screen.requireView();
            assertTrue(inside);
        }
    }
}
