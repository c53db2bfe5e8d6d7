/*
 * Drives the app under Robolectric from the launcher through to the main screen. The first run
 * goes through the splash and the country choice, and later runs go straight to the main screen
 * carrying a shortcut's destination. Other tests open screens by dispatching NavigationData to the
 * event store, sign out through the navigation handler's logout button, and check the launcher
 * shortcuts and the web view's URL. Each test runs the main looper by hand through idle, screen
 * and waitFor, so queued fragment transactions and background callbacks land before the
 * assertions. Tests that build MainActivity call loadConfig first.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.checkin.CheckinFragment;
import app.contactdetails.ProfileFragment;
import app.enroll.EnrollFragment;
import app.login.ui.LoginDialogFragment;
import app.countrylanguage.CountryLanguageFragment;
import app.eventbus.EventBus;
import app.events4.NavigationData;
import app.session2.SessionInfo;
import app.settings2.SettingsFragment;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.utils.NavigationHandler;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.loginpage.ui.LoginComponent;
import com.dalrotia.mdp.webview.WebViewActivity;

import home.cards.HomePageFragment;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import model.button.CustomButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/**
 * The app's start (the manifest's Application and launcher: splash, first-run country choice, main
 * screen), the store's navigation into the main screen, sign-out, and the hybrid web view with its
 * bridge against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs before every test, because the router's tag is shared by the whole process and tests
     * would otherwise see each other's last screen.
     */
    @Before
    public void setUp() {
        // The router's last screen is kept for the process (a new main screen would skip HOME).
        NavigationHandler.Companion.setCurrentTag("");
        // The notification permission is granted up front, so every activity started here sees it
        // as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void launcherShowsSplashThenCountryChoiceOnFirstRunThenMainScreen() {
        // The Application under test is the manifest's AppController, and it has set up the event
        // store by the time the test runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertNotNull(EventBus.getStore());

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The country choice only appears after the splash's own work, so the looper is polled
        // rather than idled once.
        waitFor(() -> mainContainer(launch) instanceof CountryLanguageFragment);
        // The selection sheet calls this once a country and language are confirmed.
        ((CountryLanguageFragment) mainContainer(launch)).getOnConfirmPressed().invoke();
        // Confirming starts MainActivity and finishes the launcher, so the next started intent
        // names MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // Later starts skip the choice and take the launch's extras (a shortcut's destination) along.
        AppPreferences.INSTANCE.preferences().edit().putBoolean("isSelectionScreenShown", true).commit();
        // The launch intent stands in for a launcher shortcut, with SETTING as its destination.
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).putExtra("intent_key_destination", "SETTING");
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class, shortcut).setup().get();
        Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so the first
        // non-null result is kept in the array. Without that, a later poll would read null and the
        // wait would never end.
        waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(again).getNextStartedActivity()) != null);
        assertEquals("SETTING", next[0].getStringExtra("intent_key_destination"));
        // MainActivity is built from the forwarded intent, so its SETTING destination should open
        // settings, with the bottom bar still shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertTrue(screen(main) instanceof SettingsFragment);
        assertTrue(main.getBinding().bottomBar.isShown());
    }

    @Test
    public void onboardingJoinOpensEnrolmentInPlaceOfTheCountryChoiceThenGoesOnIntoTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor(() -> mainContainer(launch) instanceof CountryLanguageFragment);
        // The country choice's first child fragment is the selection sheet, and the dialog is
        // hosted under it.
        Fragment sheet = mainContainer(launch).getChildFragmentManager().getFragments().get(0);
        // The dialog that the sheet's Confirm opens; Join is its secondary button.
        LoginDialogFragment dialog = new LoginDialogFragment();
        // showNow commits at once, so requireDialog and the dialog's views are available on the
        // next line.
        dialog.showNow(sheet.getChildFragmentManager(), "LoginDialog");
        // The dialog's content view holds the LoginComponent as its first child.
        ViewGroup content = dialog.requireDialog().findViewById(android.R.id.content);
        ((LoginComponent) content.getChildAt(0)).getBinding().secondaryButton.performClick();
        // Runs the navigation the Join click queued on the main looper.
        idle();
        // Enrolment replaces the country choice, and with it the sheet and the dialog close.
        assertTrue(mainContainer(launch) instanceof EnrollFragment);
        assertFalse(sheet.isAdded() || dialog.isAdded());
        // The enrolment ends on the new member's profile (EnrollController's navigation); back goes on into the app.
        Bundle signedIn = new Bundle();
        signedIn.putBoolean("isLoggedIn", true);
        // Simulates the enrolment's own navigation: from ENROLL_FRAGMENT to VIEW_PROFILE on the
        // launcher, with a bundle marking the member as signed in.
        EventBus.getInstance().dispatch(new NavigationData("ENROLL_FRAGMENT", "VIEW_PROFILE", new WeakReference<>(launch), signedIn));
        idle();
        assertTrue(mainContainer(launch) instanceof ProfileFragment);
        // Back from the profile leaves onboarding, and the launcher hands over to MainActivity.
        launch.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void navigationPostedToTheStoreOpensItsScreenAndLogoutSignsOut() throws Exception {
        // MainActivity needs the site parameters and labels stored before it is built.
        loadConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(screen(main) instanceof HomePageFragment);

        // NavigationData takes the source tag, the target tag, a weak reference to the hosting
        // activity, and an optional bundle (none here).
        EventBus.getInstance().dispatch(new NavigationData("HOME", "SETTING_FRAGMENT", new WeakReference<>(main), null));
        idle();
        assertTrue(screen(main) instanceof SettingsFragment);

        // A signed-in member (as LoginService and the token reply leave it) taps the logout button.
        AppPreferences.INSTANCE.preferences().edit().putBoolean("IS_LOGGED_IN", true).putString("access_token", "T1").commit();
        // Debug mode is switched on so the test can show that logout turns it off.
        SessionInfo.setDebugEnabled(true);
        AtomicReference<Long> saved = new AtomicReference<>();
        // saveEntry works off the main thread and hands the new row id to the callback.
        EntryStore.instance.saveEntry("DB_USERPROFILES", "[{}]", id -> {
            saved.set(id);
            return Unit.INSTANCE;
        });
        waitFor(() -> saved.get() != null); // stored before the logout deletes it
        // The button's LOGOUT action, pressed from MORE, is what the navigation handler acts on.
        // The other constructor arguments are left empty.
        new NavigationHandler(main).navigateButton(new CustomButton("Log out", 5, "LOGOUT", null, null, null, 0, null, null, null, false),
                new HashMap<>(), null, "MORE");
        // Logout finishes asynchronously, so the test polls until HOME is back before checking the
        // session.
        waitFor(() -> screen(main) instanceof HomePageFragment);
        assertFalse(SessionInfo.isLoggedIn());
        assertFalse(SessionInfo.isDebugEnabled());
        // The "?" sentinel tells "callback not run yet" apart from the callback delivering null.
        AtomicReference<String> profiles = new AtomicReference<>("?");
        EntryStore.instance.fetchEntry("DB_USERPROFILES", value -> {
            profiles.set(value);
            return Unit.INSTANCE;
        });
        waitFor(() -> !"?".equals(profiles.get()));
        // A null value means logout deleted the stored profiles entry.
        assertEquals(null, profiles.get());

        // A home card's check-in (CHECKIN_HOME, which also contains HOME) opens check-in.
        new NavigationHandler(main).navigateButton(new CustomButton("Check in", 0, "CHECKIN_HOME", null, null, null, 0, null, null, null, false),
                new HashMap<>(), null, "HOME");
        // Check-in opens through the navigation handler's queued transaction, so the looper is
        // idled before the check.
        idle();
        assertTrue(screen(main) instanceof CheckinFragment);
    }

    @Test
    public void mainScreenStartAddsTheLauncherShortcuts() throws Exception {
        loadConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HashMap<String, Intent> shortcuts = new HashMap<>();
        // Dynamic shortcuts are keyed by their short label so each one's intent can be checked by
        // name.
        for (ShortcutInfo shortcut : main.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            shortcuts.put(shortcut.getShortLabel().toString(), shortcut.getIntent());
        }
        assertEquals("BOOKFLIGHT", shortcuts.get("Book").getStringExtra("intent_key_destination"));
        assertEquals("RETRIEVE", shortcuts.get("My trips").getStringExtra("intent_key_destination"));
        assertEquals("app shortcut", shortcuts.get("My trips").getStringExtra("intent_key_destination_source"));
    }

    @Test
    public void webViewPostedToTheStoreLoadsTheStandInPage() throws Exception {
        BackendServer backend = BackendServer.start(0);
        try {
            loadConfig();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Bundle page = new Bundle();
            page.putString("WV_TITLE", "Manage booking");
            page.putString("WV_REQ_URL", backend.url("/web/manage-booking"));
            page.putString("WV_REQ_PARAMS", "pnr=QX7TR2&lastName=Lindqvist");
            page.putString("WV_REQ_METHOD", "GET");
            // A WEB_VIEW target opens a separate WebViewActivity, whose extras are the bundle's
            // WV_ keys.
            EventBus.getInstance().dispatch(new NavigationData("HOME", "WEB_VIEW", new WeakReference<>(main), page));
            idle();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());

            ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, opened).setup();
            WebViewActivity web = controller.get();
            // For a GET request the parameters are joined to the URL after "?". For example,
            // /web/manage-booking becomes /web/manage-booking?pnr=QX7TR2&lastName=Lindqvist.
            String url = shadowOf(web.getWebView()).getLastLoadedUrl();
            assertEquals(backend.url("/web/manage-booking") + "?pnr=QX7TR2&lastName=Lindqvist", url);
        } finally {
            backend.stop();
        }
    }

    /** What the splash leaves loaded (without it the main screen asks for a restart). */
    private static void loadConfig() throws Exception {
        // Both assets are read whole as UTF-8 and stored through RemoteConfig, the same way the
        // splash stores them.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/custom/json/SiteParameters.json")) {
            RemoteConfig.saveSiteParams(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("labels/US_labels.json")) {
            RemoteConfig.saveLabels(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static Fragment mainContainer(LaunchActivity activity) {
        // R.id.mainContainer is the launcher's single fragment slot, where the country choice,
        // enrolment and profile replace one another.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private static Fragment screen(MainActivity activity) {
        // Idling first lets pending fragment transactions commit, so the fragment returned is the
        // current one.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, but not work still running on other
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work lands meanwhile), 20 s at most. */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 20,000 ms from the first call.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            // The condition is checked after each idle, so a callback that the looper just
            // delivered is seen on the same pass.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The 10 ms sleep gives background threads time to post their results. That allows
                // roughly 2,000 polls at most before the deadline.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
