/*
 * Runs DestinationImageIntentService against a local back-end server. It checks that the image URL
 * fetched for a requested airport ends up in DrawableResolver, both through its airport lookup and
 * as the first value of its subject.
 */
package com.dalrotia.mdp.uiKitCommon.imagemanager.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.drawable.DrawableResolver;
import java.util.HashMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.BackendServer;
import strings.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class DestinationImageIntentServiceTest {
    @Test
    public void fetchedImageUrlsResolveTheDestination() throws Exception {
        // Port 0 lets the server pick a free port; backend.url builds addresses on that port. The
        // finally block below stops the server even if an assertion fails.
        BackendServer backend = BackendServer.start(0);
        try {
            // The configured URL carries a {0} placeholder in its airports query, and the request
            // map keys the airport code LHR by index 0.
            RemoteConfig.saveSiteParams(new JSONObject().put("destinationImagesUrl", backend.url("/images?airports={0}")).toString());
            HashMap<Integer, String> request = new HashMap<>();
            request.put(0, "LHR");
            Intent intent = new Intent().putExtra("imagesRequested", request);

            // onHandleWork is called directly on the created service, so the fetch runs on the
            // test thread before the looper is idled.
            Robolectric.buildService(DestinationImageIntentService.class).create().get().onHandleWork(intent);
            // The images are published on the main thread.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            // The expected image is a URL on the same server, and both the resolver lookup and the
            // subject's first value must equal it.
            String image = backend.url("/images/LHR/900x600.jpg");
            assertEquals(image, DrawableResolver.instance.resolveAirportDrawable(RuntimeEnvironment.getApplication(), "LHR", true));
            assertEquals(image, DrawableResolver.instance.getSubject().getValue().get(0));
        } finally {
            backend.stop();
        }
    }
}
