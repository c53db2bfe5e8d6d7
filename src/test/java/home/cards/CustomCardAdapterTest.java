/*
 * Checks that CustomCardAdapter feeds a ViewPager2 one page per CustomCard2: two cards give two
 * items, and the first laid-out page shows the first card's title.
 */
package home.cards;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.R;
import app.homepage.data.Action;
import app.homepage.data.Content;
import app.homepage.data.CustomCard2;
import app.style.StyleKit;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomCardAdapterTest {
    @Test
    public void homePagerShowsOnePagePerCustomCard() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The styles from the colors.json and fonts.json assets are loaded before any page is
        // bound.
        StyleKit.loadStyles(asset(activity, "colors.json"), asset(activity, "fonts.json"));
        ViewPager2 pager = new ViewPager2(activity);
        activity.setContentView(pager);

        pager.setAdapter(new CustomCardAdapter(Arrays.asList(card("Fly to Rome"), card("Lounge access"))));
        // The pager is given an exact 1080x1920 layout so that its inner RecyclerView creates the
        // first page as a child.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);

        assertEquals(2, pager.getAdapter().getItemCount());
        // ViewPager2's first child is its inner RecyclerView, and that view's first child is the
        // page at position 0.
        View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertEquals("Fly to Rome", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
    }

    private static CustomCard2 card(String title) {
        return new CustomCard2(new Action("mytrips", "", Collections.emptyList()),
                new Content(title, "", "", "", "Go"), true, 1);
    }

    /**
     * Reads a whole asset into one string: the \A delimiter matches only the start of input, so
     * Scanner returns everything as one token. An empty asset makes next throw
     * NoSuchElementException.
     */
    private static String asset(AppCompatActivity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            return new Scanner(in).useDelimiter("\\A").next();
        }
    }
}
