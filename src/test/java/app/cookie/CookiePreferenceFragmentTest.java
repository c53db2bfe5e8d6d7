/*
 * Checks CookiePreferenceFragment against labels read from the bundled US labels asset, a stored
 * true for the third toggle, and a consent SDK loaded with offline data from an asset. After the
 * fragment is attached it checks the reported screen name, the header, the disabled first switch,
 * the restored third switch and the hidden fifth row. It then flips two switches, presses accept,
 * and checks the stored toggle keys, the close callback and the SDK's consent status per group.
 */
package app.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import strings.RemoteConfig;

/** The cookie preference page shows the labelled categories with their stored switches and saves the choices, in the consent SDK too. */
@RunWith(RobolectricTestRunner.class)
public class CookiePreferenceFragmentTest {
    @Test
    public void showsLabelledCategoriesAndSavesTheSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        // The header text asserted below comes from this asset file, not from inline JSON.
        RemoteConfig.saveLabels(AppDataKt.readAssetJson(app, "labels/US_labels.json"));
        // apply() is enough because reads in the same process see the edit at once, even though
        // the disk write happens later.
        AppPreferences.INSTANCE.getPreferences().edit().putBoolean("COOKIE_THREE_TOGGLE_STATE", true).apply();
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(app);
        // The SDK takes its group data wrapped under an otData key; consent for groups C0002 and
        // C0003 is read back from it at the end.
        sdk.setOTOfflineData(new org.json.JSONObject().put("otData", new org.json.JSONObject(AppDataKt.readAssetJson(app, "www/OneTrustData.json"))));
        boolean[] closed = {false};
        String[] reported = {null};
        // The first callback receives the screen name and the second runs when the page closes;
        // both write into arrays so the lambdas can change them.
        CookiePreferenceFragment fragment = CookiePreferenceFragment.Companion.newInstance(s -> reported[0] = s, () -> { closed[0] = true; return kotlin.Unit.INSTANCE; });

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("COOKIE_PREFERENCE", reported[0]);
        assertEquals("Cookie preferences", fragment.cookieHeader.getPageHeaderText().getText().toString());
        assertFalse(fragment.cookieOne.getToggleSwitch().isEnabled());
        assertTrue(fragment.cookieThree.getToggleSwitch().isChecked());
        // With the fifth category hidden, its divider is hidden too, while the fourth divider
        // stays visible.
        assertEquals(View.GONE, fragment.cookieFive.getVisibility());
        assertEquals(View.GONE, fragment.dividerFive.getVisibility());
        assertEquals(View.VISIBLE, fragment.dividerFour.getVisibility());

        fragment.cookieTwo.getToggleSwitch().setChecked(true);
        fragment.cookieThree.getToggleSwitch().setChecked(false);
        fragment.acceptCookies.performClick();

        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("COOKIE_TWO_TOGGLE_STATE", false));
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("COOKIE_THREE_TOGGLE_STATE", true));
        // The hidden fifth row writes no key at all, not even a false.
        assertFalse(AppPreferences.INSTANCE.getPreferences().contains("COOKIE_FIVE_TOGGLE_STATE"));
        assertTrue(closed[0]);
        // The SDK reports 1 for consent given and 0 for consent refused, matching the second
        // switch turned on and the third turned off.
        assertEquals(1, sdk.getConsentStatusForGroupId("C0002"));
        assertEquals(0, sdk.getConsentStatusForGroupId("C0003"));
    }
}
