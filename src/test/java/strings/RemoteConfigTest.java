package strings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.config.remote.RemoteConfigManager;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A value is looked up remotely first, then in the labels, site parameters and base parameters of the bundled app data. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void lookupFallsBackFromRemoteToLabelsToSiteAndBaseParams() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String appData = AppDataKt.readAssetJson(context, "www/custom/json/US_appdata.json");
        RemoteConfig.saveSiteParams(AppDataKt.buildSiteParams(context, AppDataKt.getLocalizedSiteParam(appData)));
        RemoteConfig.saveLabels(AppDataKt.loadLabels(context, "US"));
        RemoteConfig.saveBaseParams(new JSONObject(appData).getJSONObject("data").getJSONObject("globalData")
                .getJSONObject("global").getJSONObject("requestParam").getString("baseParams"));
        RemoteConfigManager.INSTANCE.configure();

        assertEquals("0", RemoteConfig.getRemoteValue("FORCE_UPGRADE_VERSION_MIN"));
        assertEquals("http", RemoteConfig.getRemoteValue("protocol"));
        assertEquals("Add trip", RemoteConfig.INSTANCE.getText("tx_merciapps_add_trip"));
        assertEquals("127.0.0.1:8765", RemoteConfig.accessor.getValue("host"));
        assertEquals("US", RemoteConfig.getConfigValue("SITE"));
        assertEquals("", RemoteConfig.getValue("noSuchKey"));
        assertEquals("Flight card number 2", RemoteConfig.getString("tx_merciapps_flight_card_number", "2"));
    }
}
