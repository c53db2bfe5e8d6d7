/*
 * Inflates two bindings with the app theme and checks the behaviour of the custom views they hold.
 * A boarding-pass card bound to a flight passes that flight's pass list to its callback when
 * tapped. A stopover row bound as preselected reports its direction right away and shows itself as
 * selected.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.booking.model.DatePickerDirection;
import flights.BoardingPass;
import flights.FlightInfo;
import kotlin.Unit;

/** The views the bindings inflate do their jobs. */
@RunWith(RobolectricTestRunner.class)
public class BoundViewsTest {
    /**
     * A new themed context is created for each test instance, with AppTheme so the custom views'
     * attributes resolve.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void tappingBoardingPassCardOpensItsPasses() {
        // Inflated against a throwaway parent without being attached to it.
        BoardingPassCardBinding binding = BoardingPassCardBinding.inflate(inflater, new FrameLayout(context), false);
        ArrayList<BoardingPass> passes = new ArrayList<>();
        passes.add(new BoardingPass());
        passes.add(new BoardingPass());
        FlightInfo flight = new FlightInfo();
        flight.setPaxIDs(passes);
        List<ArrayList<BoardingPass>> opened = new ArrayList<>();
        // The callback records each list it receives. One click must give exactly one call,
        // carrying the same list that was set as the flight's paxIDs.
        binding.passCard.bind(list -> { opened.add(list); return Unit.INSTANCE; }, flight);
        binding.passCard.performClick();
        assertEquals(1, opened.size());
        assertEquals(passes, opened.get(0));
    }

    @Test
    public void preselectedStopoverRowReportsItsDirection() {
        StopoverBinding binding = StopoverBinding.inflate(inflater, new FrameLayout(context), false);
        List<DatePickerDirection> selected = new ArrayList<>();
        // The fourth argument, true, marks the row as preselected. The direction is reported
        // without any click, and the row ends up selected.
        binding.inboundStopoverTypeItem.bind("Lisbon", "Porto", DatePickerDirection.ARRIVAL, true,
                direction -> { selected.add(direction); return Unit.INSTANCE; });
        assertEquals(List.of(DatePickerDirection.ARRIVAL), selected);
        assertTrue(binding.inboundStopoverTypeItem.isSelected());
    }
}
