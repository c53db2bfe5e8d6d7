/*
 * Checks that ResumeBookingCardAdapter shows a saved cart's route and price on its ViewPager2
 * page, and that clicking the page dispatches a NavigationData to the event bus. The test installs
 * its own store whose reducer records each NavigationData action and returns the state unchanged,
 * so the routing can be read back afterwards.
 */
package home.cards;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.R;
import app.appstate.AppEvent;
import app.cart2.Cart;
import app.eventbus.EventBus;
import app.events4.NavigationData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResumeBookingCardAdapterTest {
    @Test
    public void savedCartShowsItsTripAndReopensItsBooking() {
        List<NavigationData> routed = new ArrayList<>();
        EventBus.dispatch(new Store<AppEvent>((action, state) -> {
            if (action instanceof NavigationData) routed.add((NavigationData) action);
            return state;
        }, null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        activity.setContentView(pager);
        // The amount 12345 with currency USD is expected to show as "USD 123.45", that is, divided
        // by 100 with two decimals.
        Cart cart = new Cart("CART1", "O", "JFK", "New York", "2027-01-10T08:00", "", "LHR", "London",
                "2027-01-10T20:00", 2, 1, 12345, "USD", "US", 2, 0L);

        pager.setAdapter(new ResumeBookingCardAdapter(Collections.singletonList(cart), activity));
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        // The click comes before the text checks. The first routed action must target WEB_VIEW and
        // carry RESUME_BOOKING as WV_TYPE in its extras.
        page.performClick();

        assertEquals("New York (JFK) - London (LHR)", ((TextView) page.findViewById(R.id.resumeRoute)).getText().toString());
        assertEquals("USD 123.45", ((TextView) page.findViewById(R.id.resumePrice)).getText().toString());
        assertEquals("WEB_VIEW", routed.get(0).getDestination());
        assertEquals("RESUME_BOOKING", routed.get(0).getExtras().getString("WV_TYPE"));
    }
}
