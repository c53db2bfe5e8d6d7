/*
 * Checks that the home page router turns card actions into navigation events. A recording store is
 * handed to EventBus.dispatch, a site parameter is saved and an activity is built. Routing a
 * MyTrips card and then a webview card must yield, in that order, a MYTRIPS destination that holds
 * the activity and a WEB_VIEW destination whose extras carry the configured URL and the card's
 * title.
 */
package spacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;
import app.appstate.AppEvent;
import app.eventbus.EventBus;
import app.events4.NavigationData;
import app.homepage.data.Action;
import app.homepage.data.Content;
import app.homepage.data.CustomCard2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import strings.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class HomePageRouterTest {
    @Test
    public void cardActionRoutesToItsScreenWithTheConfiguredLink() {
        List<NavigationData> routed = new ArrayList<>();
        // The reducer keeps each NavigationData in dispatch order and returns the state unchanged,
        // so routed.get(0) is the first navigation.
        EventBus.dispatch(new Store<AppEvent>((action, state) -> {
            if (action instanceof NavigationData) routed.add((NavigationData) action);
            return state;
        }, null));
        // The webview card's link "promoUrl" is looked up among these params, which gives the URL
        // asserted below.
        RemoteConfig.saveSiteParams("{\"promoUrl\": \"http://127.0.0.1/promo\"}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        HomePageRouter.INSTANCE.navigate(activity, card("MyTrips", ""));
        HomePageRouter.INSTANCE.navigate(activity, card("webview", "promoUrl"));

        assertEquals("MYTRIPS", routed.get(0).getDestination());
        assertSame(activity, routed.get(0).getActivityReference().get());
        assertEquals("WEB_VIEW", routed.get(1).getDestination());
        assertEquals("http://127.0.0.1/promo", routed.get(1).getExtras().getString("WV_REQ_URL"));
        // The title is the first Content field that card() sets.
        assertEquals("Deals", routed.get(1).getExtras().getString("WV_TITLE"));
    }

    private static CustomCard2 card(String pageId, String link) {
        return new CustomCard2(new Action(pageId, link, Collections.emptyList()),
                new Content("Deals", "", "", "", "Go"), true, 1);
    }
}
