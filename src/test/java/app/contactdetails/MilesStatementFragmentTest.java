/*
 * Shows the miles statement screen after a real sign-in against a BackendServer started afresh for
 * each test, and separately checks holder reuse in MilesListAdapter. The first test configures
 * every endpoint the sign-in and the screen use, signs in, passes the member's figures as a
 * Parcelable argument, then waits on the RecyclerView's item count while years are loaded and
 * collapsed. The second binds a one-entry list, replaces that entry in place and checks that the
 * same holder is rebound. await is the shared polling helper: it idles the main looper up to 1500
 * times, 10 ms apart, and returns silently on timeout, leaving the asserts to fail.
 */
package app.contactdetails;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.mapper.AuthStateMapper;
import app.bootstrap.AppBootstrap;
import app.eventbus.EventBus;
import app.network2.RequestManager;
import app.loyalty.list.MilesListAdapter;
import app.passenger2.Flight;
import app.passenger2.MilesActivityObject;

import com.dalrotia.mdp.loginpage.service.LoginService;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/**
 * The signed-in member's miles statement: this year's activities and the expiring miles come from the stand-in; Load More adds last year's.
 * A card recycled from an entry without a route shows the next entry's arrival city again.
 */
@RunWith(RobolectricTestRunner.class)
public class MilesStatementFragmentTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 10 ms, about 15 s plus the time spent idling.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void showsTheMembersActivitiesAndExpiringMiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every endpoint the sign-in and the statement use points at this run's server; the
        // parameters are saved before anything reads them.
        RemoteConfig.saveSiteParams(new JSONObject()
                .put("loyaltyOauth2RefreshToken", backend.url("/loyalty/oauth2/token")).put("loyaltyOAuth2ApiKey", "loyalty-api-key")
                .put("protocol", "http").put("host", backend.url("").substring(7)).put("almsRequestPath", "api/mobile/alms/").put("profileType", "ALMS")
                .put("dapi_jwt_token_url", backend.url("/oauth2/token")).put("airlineClientId", "mobile-app").put("airlineClientSecret", "mobile-app-secret")
                .put("milesActivityUrl", backend.url("/loyalty/{0}/miles-activity"))
                .put("retrieveExpiringMilesUrl", backend.url("/loyalty/{0}/expiring-miles"))
                .put("calculateNextTierUrl", backend.url("/loyalty/{0}/next-tier")).toString());
        // The {0} and {1} slots are filled with the amount and the date, as the assertion below
        // shows.
        RemoteConfig.saveLabels("{\"tx_ram_profile_loyalty_expiring_miles_message\": \"{0} miles expire on {1}\"}");
        AppPreferences.INSTANCE.init(app);
        // Installed before sign-in, so actions dispatched during login reach AuthStateMapper.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        RequestManager.INSTANCE.init(app);
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        AppBootstrap.getInstance().setLoginService(new LoginService(app));
        // A one-element array lets the lambda store the result while the variable stays
        // effectively final; null means not answered yet.
        Boolean[] signedIn = {null};
        AppBootstrap.getInstance().login("mara.lindqvist@example.com", "Falcon-2026", ok -> {
            signedIn[0] = ok;
            return Unit.INSTANCE;
        });
        await(() -> signedIn[0] != null);
        // assertTrue unboxes the value, so a sign-in that never answered fails here too.
        assertTrue(signedIn[0]);

        // The member's figures travel in a Flight under the key profileData, given through
        // setArguments after newInstance.
        Flight member = new Flight();
        member.setFrequentFlyerNumber("100200300");
        member.setFrequentFlyerMiles("24000");
        member.setFrequentFlyerTierMiles("18000");
        Bundle arguments = new Bundle();
        arguments.putParcelable("profileData", member);
        MilesStatementFragment fragment = MilesStatementFragment.Companion.newInstance(null);
        fragment.setArguments(arguments);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the activity's views are inflated with a Material
        // Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView years = fragment.getRecyclerView();
        // Waits for both the adapter and the expiring-miles message containing the 2500 amount.
        await(() -> years.getAdapter() != null
                && fragment.getExpiringMilesBox().getExpiringMilesMessage().getText().toString().contains("2500"));
        // The 24000 miles from the arguments, shown with a grouping comma.
        assertEquals("24,000", fragment.getButtonTextView().getText().toString());
        assertEquals("2500 miles expire on 31 Mar 2027", fragment.getExpiringMilesBox().getExpiringMilesMessage().getText().toString());
        // This year's two activities (the data set's 2026) under one year.
        assertEquals(1, years.getAdapter().getItemCount());

        // Load More fetches the previous year and adds it as a second year group.
        fragment.getActionButton().performClick();
        await(() -> years.getAdapter().getItemCount() == 2);
        assertEquals(2, years.getAdapter().getItemCount());

        // Show less keeps two years, so the next Load More brings the third one again.
        fragment.getActionButton().performClick();
        // A further Load More brings a third year; getTimeView then collapses back to two.
        await(() -> years.getAdapter().getItemCount() == 3);
        fragment.getTimeView().performClick();
        await(() -> years.getAdapter().getItemCount() == 2);
        fragment.getActionButton().performClick();
        // Load More again reaches three years by fetching that year anew.
        await(() -> years.getAdapter().getItemCount() == 3);
        assertEquals(3, years.getAdapter().getItemCount());
        List<BackendServer.Received> fetches = backend.received.stream().filter(r -> r.path.endsWith("/miles-activity")).collect(Collectors.toList());
        // The last activity fetch asks from 1 January two years before the current year, so the
        // collapsed year was requested again rather than kept.
        assertTrue(fetches.get(fetches.size() - 1).body.contains((Calendar.getInstance().get(Calendar.YEAR) - 2) + "-01-01"));
    }

    @Test
    public void aRecycledCardShowsTheArrivalCityAgain() {
        // No server or sign-in: the adapter is driven directly on a bare list.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<MilesActivityObject> miles = new ArrayList<>();
        // A partner hotel entry, whose card hides the arrival city.
        miles.add(new MilesActivityObject("Partner", "Hotel - Oslo Central", "Hotel", "Oslo Central", "0", "500", "", "02 May 2026", "", "0"));
        RecyclerView list = new RecyclerView(activity);
        // With no item animator, notifyItemChanged rebinds the existing holder instead of creating
        // a separate one for a change animation, so the same card is reused.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MilesListAdapter adapter = new MilesListAdapter(miles, activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
        MilesListAdapter.MilesViewHolder card = (MilesListAdapter.MilesViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, card.getArrivalCity().getVisibility());

        // The change is made in the list given to the adapter: the entry becomes a flight with a
        // route.
        miles.set(0, new MilesActivityObject("Flight", "OSL-LHR", "OSL", "LHR", "0", "1200", "", "14 March 2026", "", "1200"));
        adapter.notifyItemChanged(0);
        shadowOf(getMainLooper()).idle();
        // Same holder object, so the checks below test rebinding of a reused card.
        assertEquals(card, list.findViewHolderForAdapterPosition(0));
        assertEquals("LHR", card.getArrivalCity().getText().toString());
        // Rebinding must set the visibility back to VISIBLE, not just the text.
        assertEquals(View.VISIBLE, card.getArrivalCity().getVisibility());
        assertEquals(View.VISIBLE, card.getDivider().getVisibility());
    }
}
