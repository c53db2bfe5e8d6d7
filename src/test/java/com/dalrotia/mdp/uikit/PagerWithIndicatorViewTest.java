/*
 * Checks that PagerWithIndicatorView shows one page per cart and shows its dots indicator only
 * when there is more than one cart. Two pager cards are inflated into a live activity's content
 * view and each is given a cart list. The test then reads the adapter count and the indicator's
 * visibility.
 */
package com.dalrotia.mdp.uikit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;
import app.R;
import app.binding.PagerCardBinding;
import app.cart2.Cart;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerWithIndicatorViewTest {
    @Test
    public void savedCartsPageWithDotsOnlyWhenThereIsMoreThanOne() {
        // setup takes the activity through create, start and resume, so the inflated views attach
        // to a running activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        // Passing true attaches each inflated card to root. indicatorPager is the view under test
        // in each card.
        PagerWithIndicatorView two = PagerCardBinding.inflate(activity.getLayoutInflater(), root, true).indicatorPager;
        PagerWithIndicatorView one = PagerCardBinding.inflate(activity.getLayoutInflater(), root, true).indicatorPager;

        two.setCarts(Arrays.asList(cart("CART1"), cart("CART2")));
        one.setCarts(Collections.singletonList(cart("CART3")));

        // Two carts give two pages and a visible indicator.
        assertEquals(2, ((ViewPager2) two.findViewById(R.id.view_pager2)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, two.findViewById(R.id.dots_indicator).getVisibility());
        // One cart gives one page, and the indicator is GONE rather than INVISIBLE, so it also
        // takes no space.
        assertEquals(1, ((ViewPager2) one.findViewById(R.id.view_pager2)).getAdapter().getItemCount());
        assertEquals(View.GONE, one.findViewById(R.id.dots_indicator).getVisibility());
    }

    /**
     * Builds a cart that differs from the others only by its ID. The other values are fixed and
     * not asserted.
     */
    private static Cart cart(String id) {
        return new Cart(id, "O", "JFK", "New York", "2027-01-10T08:00", "", "LHR", "London",
                "2027-01-10T20:00", 2, 1, 12345, "USD", "US", 2, 0L);
    }
}
