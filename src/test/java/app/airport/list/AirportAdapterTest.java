/*
 * Builds an AirportAdapter over three airports and checks its filter and its click handling.
 * filter narrows the rows the adapter reports, and a RecyclerView laid out by hand then turns the
 * one remaining row into a view to click. Only onAirportSelected records anything, so the picked
 * list shows exactly which airports the taps delivered.
 */
package app.airport.list;

import static org.junit.Assert.assertEquals;

import airports.Airport;
import airports.AirportListStyle;
import airports.AirportSelectionListener;
import android.content.Context;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import autocomplete.AutoCompleteItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typing in the nearby airports list keeps the airports whose code or name holds the text; a tapped row reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class AirportAdapterTest {
    @Test
    public void typingFiltersByCodeOrNameAndAPickReachesTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<Airport> picked = new ArrayList<>();
        // onListItemSelected is left empty, so any row click that goes to it would not appear in
        // picked.
        AirportSelectionListener listener = new AirportSelectionListener() {
            @Override public void onAirportSelected(Airport airport) { picked.add(airport); }
            @Override public void onListItemSelected(AutoCompleteItem item, int position) { }
        };
        Airport heathrow = new Airport("LHR", "London Heathrow", 12.0);
        Airport gatwick = new Airport("LGW", "London Gatwick", 40.0);
        Airport luton = new Airport("LTN", "Luton", 50.0);
        AirportAdapter adapter = new AirportAdapter(context, Arrays.asList(heathrow, gatwick, luton), new AirportListStyle(), listener);

        // "LONDON" matches the names "London Heathrow" and "London Gatwick" whatever the case,
        // giving 2 rows. "ltn" then matches only Luton's code "LTN", giving 1 row.
        adapter.filter("LONDON");
        assertEquals(2, adapter.getItemCount());
        adapter.filter("ltn");
        assertEquals(1, adapter.getItemCount());

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(context);
        root.addView(list);
        // Zero measure specs are UNSPECIFIED; after the explicit 1000x2000 layout the RecyclerView
        // creates its child rows. Without this layout, getChildAt(0) would return null.
        root.measure(0, 0);
        root.layout(0, 0, 1000, 2000);
        // After the "ltn" filter, the only row is Luton's.
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(luton), picked);
    }
}
