/*
 * Reduces a TimeTableWebViewData and checks the WebViewData it yields. The URL must use the given
 * scheme and host with the site name, office ID and session token, and the params must carry the
 * origin, trip type and site code.
 */
package reducers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.events4.CloseEvent;
import app.events4.TimeTableWebViewData;
import app.timetable.model.TimeTableWebInfo;
import app.webview3.WebViewData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import states.WebState;

@RunWith(RobolectricTestRunner.class)
public class ConfigReducerTest {
    @Test
    public void timetableRequestBecomesTheWebViewToOpenOnce() {
        TimeTableWebInfo info = new TimeTableWebInfo("O", "AUH", "LHR", 0L, 0L, "127.0.0.1:8080", "SITEN", "http", "GB", "SITEC", "EN", "EXT", "OFF1", "tok");
        WebViewData web = ConfigReducer.reduce(new TimeTableWebViewData("Timetable", "DX", info), null).getWebViewData();

        assertEquals("http://127.0.0.1:8080/plnext/SITEN/Override.action?SO_SITE_OFFICE_ID=OFF1&SESSION_TOKEN=tok", web.getUrl());
        assertTrue(web.getParams().contains("B_LOCATION=AUH"));
        assertTrue(web.getParams().contains("TRIP_TYPE=O"));
        assertTrue(web.getParams().contains("SITE=SITEC"));
        // A CloseEvent on a state holding that web view reduces to null, so the web view opens
        // only once.
        assertNull(ConfigReducer.reduce(new CloseEvent(), new WebState(web)));
    }
}
