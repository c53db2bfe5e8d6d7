/*
 * Checks that TripHelper.findMissingAirportImages returns, keyed by each trip's list index, the
 * arrival codes that have no entry in the drawable resolver's map.
 */
package com.dalrotia.mdp.triplistpage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.booking.model2.TripObject;
import app.drawable.DrawableResolver;

import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripHelperTest {
    /**
     * Builds a trip whose arrival code is the only field the test varies.
     */
    private static TripObject trip(String arrival) {
        TripObject trip = new TripObject();
        trip.setArrAirportIATA(arrival);
        return trip;
    }

    @Test
    public void missingImagesAreKeyedByTripIndex() {
        Context context = RuntimeEnvironment.getApplication();
        DrawableResolver.instance.setDrawableMap(Collections.singletonMap("QQA", "http://127.0.0.1/qqa.png"));
        // QQA has an image and the null arrival is skipped, so only QQB is reported. Its key is 2,
        // its position in the list, not a count of misses.
        Map<Integer, String> missing = TripHelper.INSTANCE.findMissingAirportImages(context,
                Arrays.asList(trip("QQA"), trip(null), trip("QQB")));
        Map<Integer, String> expected = new HashMap<>();
        expected.put(2, "QQB");
        assertEquals(expected, missing);
        // The resolver is a singleton, so its map is emptied again for later tests.
        DrawableResolver.instance.setDrawableMap(new HashMap<>());
    }
}
