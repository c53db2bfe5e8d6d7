/*
 * Drives AutoCompleteDialog on a host activity and fragment. It builds the dialog from an
 * AutoCompleteConfig, shows it, types into its search box, and reads or clicks the resulting list.
 * Each test loads styles and dispatches an event bus store first. The main looper is idled after
 * every show, text change and recreation, so pending work has run before views are read. The
 * second test checks that sale airports given in the config survive an activity recreation.
 */
package com.dalrotia.mdp.uikit.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import autocomplete.AutoCompleteConfig;
import autocomplete.AutoCompleteItem;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Typing in the airport picker keeps the airports that match; the picked airport goes back to the target fragment as "code#name#city#country#...". */
@RunWith(RobolectricTestRunner.class)
public class AutoCompleteDialogTest {
    /**
     * Target fragment that records the request code and result intent the dialog sends back when
     * an airport is picked.
     */
    public static class Host extends Fragment {
        int requestCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    @Test
    public void typingFiltersTheAirportsAndThePickReachesTheTarget() {
        app.style.StyleKit.loadStyles("{\"headerSearchInActiveText\":\"#8A8A8A\"}", "{}");
        app.eventbus.EventBus.dispatch(new org.rekotlin.Store<>(app.auth.mapper.AuthStateMapper::mapState, null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        String json = "{\"array\":[{\"code\":\"LHR\",\"name\":\"Heathrow\",\"cityName\":\"London\",\"countryName\":\"United Kingdom\"},"
            + "{\"code\":\"CDG\",\"name\":\"Charles de Gaulle\",\"cityName\":\"Paris\",\"countryName\":\"France\"},"
            + "{\"code\":\"LGW\",\"name\":\"Gatwick\",\"cityName\":\"London\",\"countryName\":\"United Kingdom\"}]}";
        // The airport JSON is the dialog's list here. No sale airports are given: the
        // second-to-last argument is null, where the second test passes its sale list.
        AutoCompleteConfig config = new AutoCompleteConfig(json, null, "ORIGIN", "From", "Search", "None", "No airport",
            false, false, false, false, false, false, false, false, true, null, null, null);
        AutoCompleteDialog dialog = AutoCompleteDialog.Companion.newInstance(config, null);
        // Request code 3 comes back in onActivityResult and is asserted below.
        dialog.setTargetFragment(host, 3);
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        // Typing paris leaves one row, CDG, matched through its city name Paris, so the match
        // ignores case.
        RecyclerView list = searched(dialog, "paris");
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicking the single laid-out row sends the pick to the target fragment.
        list.getChildAt(0).performClick();

        assertEquals(3, host.requestCode);
        // The result joins code, name, city and country with #, followed by two more fields that
        // come out as the text null.
        assertEquals("CDG#Charles de Gaulle#Paris#France#null#null", host.data.getStringExtra("airport"));
    }

    /** Types the text into the dialog's search box and lays out the list it leaves. */
    private static RecyclerView searched(AutoCompleteDialog dialog, String text) {
        // The search box and the list both live inside the AutoCompleteView found under
        // airport_list.
        AutoCompleteView view = dialog.requireView().findViewById(app.R.id.airport_list);
        view.getSearchBoxEditText().setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = view.findViewById(app.R.id.recycler_view);
        // Measuring and laying out the list by hand creates its child rows, which getChildAt needs
        // in the first test.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void aRecreatedSaleDepartureDialogStillListsItsAirports() {
        app.style.StyleKit.loadStyles("{\"headerSearchInActiveText\":\"#8A8A8A\"}", "{}");
        app.eventbus.EventBus.dispatch(new org.rekotlin.Store<>(app.auth.mapper.AuthStateMapper::mapState, null));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Host host = new Host();
        controller.get().getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        // Sale airports are passed as items rather than JSON, with only code, name and city set.
        ArrayList<AutoCompleteItem> sale = new ArrayList<>();
        for (String[] airport : new String[][] {{"LHR", "Heathrow", "London"}, {"CDG", "Charles de Gaulle", "Paris"}}) {
            AutoCompleteItem item = new AutoCompleteItem();
            item.setCodeName(airport[0]);
            item.setPrimaryName(airport[1]);
            item.setCityName(airport[2]);
            sale.add(item);
        }
        // An empty airport JSON plus the sale list means the dialog's airports come only from the
        // sale items.
        AutoCompleteConfig config = new AutoCompleteConfig("", null, "ORIGIN", "From", "Search", "None", "No airport",
            false, false, false, false, false, false, false, false, true, null, sale, null);
        AutoCompleteDialog dialog = AutoCompleteDialog.Companion.newInstance(config, null);
        dialog.setTargetFragment(host, 3);
        // The sale tag is how the dialog is found again after recreation.
        dialog.show(controller.get().getSupportFragmentManager(), "sale");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity, and the fragment manager brings the dialog
        // back. Idling lets that restore finish.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        AutoCompleteDialog recreated = (AutoCompleteDialog) controller.get().getSupportFragmentManager().findFragmentByTag("sale");
        // Finding CDG by city after recreation shows the sale items were kept across it.
        assertEquals(1, searched(recreated, "paris").getAdapter().getItemCount());
    }
}
