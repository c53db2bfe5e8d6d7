/*
 * Feeds JsonDataEvent page JSON to HeaderDataReducer. Header flags under pageHeaderData become
 * BACK and CLOSE buttons. A pageData header with id CONF and a false event flag gives HOME_NAV
 * with navigation home on back. Empty JSON leaves the title null without failing.
 */
package app.reducers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.events4.JsonDataEvent;
import app.state.HeaderDataState;
import org.junit.Test;

public class HeaderDataReducerTest {
    @Test
    public void pageHeaderJsonSetsTitleButtonsAndHomeNavigation() {
        HeaderDataState state = HeaderDataReducer.reduce(new JsonDataEvent("{\"pageHeaderData\":{\"header\":{\"title\":\"Seats\",\"id\":\"SEATS\",\"backButtonForApp\":true,\"cancelButtonForApp\":true}}}", true), null);
        assertEquals("Seats", state.getHeaderTitle());
        assertEquals("BACK", state.getLeftButton());
        assertEquals("CLOSE", state.getRightButton());

        state = HeaderDataReducer.reduce(new JsonDataEvent("{\"pageData\":{\"header\":{\"id\":\"CONF\",\"backButtonForApp\":true}}}", false), state);
        assertEquals("HOME_NAV", state.getLeftButton());
        assertTrue(state.isNavigateHomeOnBack());
    }

    @Test
    public void emptyJsonGivesAnEmptyHeader() {
        assertEquals(null, HeaderDataReducer.reduce(new JsonDataEvent("", false), null).getHeaderTitle());
    }
}
