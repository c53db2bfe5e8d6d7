/*
 * Drives the add-trip bottom sheet on a bare AppCompatActivity under Robolectric. Both tests first
 * initialise AppPreferences, dispatch a fresh store to EventBus and write RemoteConfig values
 * before the sheet is shown, since the sheet reads them. The first test fills the input page and
 * checks that only a six-character booking reference reaches the requestParams callback and that
 * the last name is kept in preferences. The second test makes ticket search the default and checks
 * which tracking screen SolraRenManager reports as the pager moves between its tabs.
 */
package app.addtrip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import strings.RemoteConfig;

/** The add-trip sheet hands a booking reference and last name to its caller; a reference of the wrong length is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddTripFragmentTest {

    @Test
    public void bookingReferenceAndNameReachTheCaller() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(application);
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // The sheet's title is read from this label map; the assertion on the title view later
        // expects exactly "Add trip".
        RemoteConfig.saveLabels("{\"tx_merciapps_add_trip\":\"Add trip\"}");
        List<String> requested = new ArrayList<>();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddTripFragment sheet = AddTripFragment.Companion.newInstance(SolraRenScreen.UPCOMING_TRIP_PAGE);
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        // Joining key, reference and name with spaces lets a single string equality check all
        // three.
        sheet.requestParams = (key, recLoc, lastName) -> { requested.add(key + " " + recLoc + " " + lastName); return Unit.INSTANCE; };
        sheet.show(activity.getSupportFragmentManager(), "ADD_TRIP_REQ_TAG");
        AtomicReference<AddTripInputFragment> form = new AtomicReference<>();
        // The input page is not there after a single idle, so the loop polls for up to 10 seconds.
        // Each round runs the main looper and then looks for an AddTripInputFragment child that
        // has a view and a visible booking-reference field. If the time runs out, form stays null
        // and the first use of page below throws.
        long end = System.currentTimeMillis() + 10000;
        while (form.get() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
                if (page instanceof AddTripInputFragment && page.getView() != null && ((AddTripInputFragment) page).getBookingRefInput().getVisibility() == android.view.View.VISIBLE) {
                    form.set((AddTripInputFragment) page);
                }
            }
            Thread.sleep(10);
        }
        assertEquals("Add trip", sheet.getTitleView().getText().toString());
        AddTripInputFragment page = form.get();
        // "QX7TR" is five characters, one short of the six that the second submit shows is
        // accepted.
        page.getBookingRefInput().getTextInputEditText().setText("QX7TR");
        page.getLastNameInput().getTextInputEditText().setText("Lindqvist");
        page.getSubmitButton().performClick();
        shadowOf(getMainLooper()).idle();
        // Five characters are not a booking reference: nothing is sent.
        assertTrue(requested.isEmpty());

        // Only the reference changes here; the last name typed earlier is still in its field.
        page.getBookingRefInput().getTextInputEditText().setText("QX7TR2");
        page.getSubmitButton().performClick();
        shadowOf(getMainLooper()).idle();
        // The callback's key for this page is "BOOKINGREF", and the single entry shows that the
        // refused first submit left nothing behind.
        assertEquals(List.of("BOOKINGREF QX7TR2 Lindqvist"), requested);
        // The default of "" makes the check fail if the last name was never written under
        // ADD_TRIP_LAST_NAME.
        assertEquals("Lindqvist", AppPreferences.INSTANCE.getPrefs().getString("ADD_TRIP_LAST_NAME", ""));
        // Resets the labels to an empty map so later tests do not start with this title.
        RemoteConfig.saveLabels("{}");
    }

    @Test
    public void ticketFirstTabsAreTrackedUnderTheirOwnScreens() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // Unlike the first test, this one leaves these site params in place after it ends.
        RemoteConfig.saveSiteParams("{\"defaultTripSearch\":\"TICKET\"}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddTripFragment sheet = AddTripFragment.Companion.newInstance(SolraRenScreen.UPCOMING_TRIP_PAGE);
        sheet.show(activity.getSupportFragmentManager(), "ADD_TRIP_REQ_TAG");
        shadowOf(getMainLooper()).idle();
        // With the ticket number as default, the ticket number page is at position 0.
        assertEquals(SolraRenScreen.ADD_TRIP_TICKET_NUMBER, SolraRenManager.getCurrentScreen());
        // smoothScroll is false and no idle follows, so the screen has to be reported during the
        // setCurrentItem call itself for the assertion to see it.
        sheet.getViewPager().getViewPager().setCurrentItem(1, false);
        assertEquals(SolraRenScreen.ADD_TRIP_BOOKING_REFERENCE, SolraRenManager.getCurrentScreen());
        sheet.getViewPager().getViewPager().setCurrentItem(0, false);
        assertEquals(SolraRenScreen.ADD_TRIP_TICKET_NUMBER, SolraRenManager.getCurrentScreen());
    }
}
