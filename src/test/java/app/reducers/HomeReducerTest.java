/*
 * A selected Flight gives initials from the first letters of its first and last names, AL here; a
 * null selection gives an empty string rather than failing.
 */
package app.reducers;

import static org.junit.Assert.assertEquals;

import app.events4.FlightSelectionEvent;
import app.passenger2.Flight;
import org.junit.Test;

public class HomeReducerTest {
    @Test
    public void selectedProfileGivesHeaderInitials() {
        Flight profile = new Flight();
        profile.setFirstName("Ana");
        profile.setLastName("Lopez");
        assertEquals("AL", HomeReducer.reduce(new FlightSelectionEvent(profile), null).getInitials());
        assertEquals("", HomeReducer.reduce(new FlightSelectionEvent(null), null).getInitials());
    }
}
