/*
 * Saves a site config with six custom buttons in three categories and a label for the travel
 * category, then opens the More page and walks its view tree with small recursive helpers. The
 * first list found holds the sections, and the second holds the bottom row of linked image
 * buttons. Tapping the Baggage entry must hand that button to the click callback given to
 * newInstance.
 */
package app.morepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import model.button.CustomButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import strings.RemoteConfig;

/** The More page lists the configured buttons that sit inside "more", by section, with linked image buttons in the bottom row. */
@RunWith(RobolectricTestRunner.class)
public class MorePageFragmentTest {
    /** A custom-button row as the config gives it: label 1, flow type 3, priority 4, id 5, action data 11, category 12, category label 13. */
    private static JSONArray row(String label, String flowType, int priority, String id, String actionData, String category, String categoryLabel) {
        // The indexes not named in the comment hold empty strings, fourteen entries in all, and
        // the priority goes in as text.
        return new JSONArray().put("").put(label).put("").put(flowType).put(String.valueOf(priority)).put(id).put("").put("")
                .put("").put("").put("").put(actionData).put(category).put(categoryLabel);
    }

    /**
     * Walks depth-first in child order and collects every TextView's non-empty text; the list
     * passed in is filled and returned.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Does not search inside a RecyclerView it has found, so nested lists are not collected; the
     * order is depth-first.
     */
    private static List<RecyclerView> recyclers(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) recyclers(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given string, or null when
     * none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void moreButtonsShowBySectionAndImageButtonsInTheBottomRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        // Three MAIN buttons with priorities 1 to 3, two TRAVEL buttons (FAQ at 5, Baggage at 6),
        // and one SOCIAL button whose action data carries an image.
        RemoteConfig.saveSiteParams(new JSONObject().put("customButtons", new JSONArray()
                .put(row("Home", "HOME-N", 1, "home_n", "{}", "MAIN", "Main"))
                .put(row("Book", "BOOKFLIGHT-N", 2, "book_n", "{}", "MAIN", "Main"))
                .put(row("Trips", "RETRIEVE-N", 3, "trips_n", "{}", "MAIN", "Main"))
                .put(row("Baggage", "WEBVIEW-N", 6, "baggage_n", "{\"url\":\"http://127.0.0.1/bags\"}", "TRAVEL", "tx_travel_info"))
                .put(row("FAQ", "WEBVIEW-N", 5, "faq_n", "{\"url\":\"http://127.0.0.1/faq\"}", "TRAVEL", "tx_travel_info"))
                .put(row("Facebook", "EXTERNAL-N", 7, "fb_n", "{\"url\":\"http://127.0.0.1/fb\",\"image\":\"DEFAULT_ICON\"}", "SOCIAL", "Follow us"))
                .toString()).toString());
        // Only the travel category's label key gets a text, "Travel info"; the social category's
        // label is given as plain text.
        RemoteConfig.saveLabels(new JSONObject().put("tx_travel_info", "Travel info").toString());
        List<CustomButton> clicked = new ArrayList<>();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MorePageFragment fragment = MorePageFragment.Companion.newInstance(screen -> { }, button -> { clicked.add(button); return Unit.INSTANCE; });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Advances the main looper by 100 ms so delayed work posted by the fragment runs before
        // the views are searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        List<RecyclerView> lists = recyclers(fragment.getView(), new ArrayList<>());
        RecyclerView sections = lists.get(0);
        // Without a measure and layout pass the RecyclerView creates no child views, and texts
        // would find nothing.
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 1920);
        // The buttons the bar leaves out (it shows the first three), in priority order, under the section's label; the linked image button is not among them.
        assertEquals(List.of("Travel info", "FAQ", "Baggage"), texts(sections, new ArrayList<>()));
        RecyclerView bottomRow = lists.get(1);
        // The one item is the SOCIAL button, the only row whose action data has an image.
        assertEquals(1, bottomRow.getAdapter().getItemCount());

        // The click listener may sit on a container rather than on the text view, so the loop
        // climbs parents to the first view that has one.
        View baggage = withText(sections, "Baggage");
        while (!baggage.hasOnClickListeners()) baggage = (View) baggage.getParent();
        baggage.performClick();
        // The callback receives the CustomButton built from the Baggage row, whose id is
        // baggage_n.
        assertEquals("baggage_n", clicked.get(0).getId());
    }
}
