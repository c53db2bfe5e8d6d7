/*
 * Builds the home card list from the bundled static home data and a logged-in member, and checks
 * that the member card comes first and the discover cards follow it.
 */
package home.cards;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.homepage.data.HomePageData;
import app.passenger2.Flight;
import app.style.StyleKit;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.dhpPage.HomeLoggedInCard;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCardsAdapterTest {
    @Test
    public void bundledDiscoverCardsFollowTheMembersCard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StyleKit.loadStyles(AppDataKt.readAssetJson(activity, "colors.json"), AppDataKt.readAssetJson(activity, "fonts.json"));
        HomePageData data = AppDataKt.getGson().fromJson(AppDataKt.loadStaticHomeData(activity), HomePageData.class);
        List discover = data.getContent().getDiscoverContent();
        // The member is parsed from JSON with the app's Gson, so its fields are filled the same
        // way as real data.
        Flight member = AppDataKt.getGson().fromJson("{\"firstName\":\"Ada\",\"lastName\":\"Lind\",\"frequentFlyerMiles\":\"1200\"}", Flight.class);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // With a member the adapter has one item more than the discover list. Position 0 is a
        // HomeLoggedInCard showing the first and last name joined by a space, as "Ada Lind".
        list.setAdapter(new HomeCardsAdapter(discover, member));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The 4000-pixel height leaves room for the member card and the first discover card to be
        // laid out as children 0 and 1.
        list.layout(0, 0, 1080, 4000);

        assertEquals(discover.size() + 1, list.getAdapter().getItemCount());
        assertEquals("Ada Lind", ((HomeLoggedInCard) list.getChildAt(0)).getNameText().getText().toString());
        // The first discover card in the bundled data is expected to be titled Flight status.
        assertEquals("Flight status", ((TextView) list.getChildAt(1).findViewById(R.id.titleText)).getText().toString());
        // A guest gets only the discover cards.
        assertEquals(discover.size(), new HomeCardsAdapter(discover, null).getItemCount());
    }
}
