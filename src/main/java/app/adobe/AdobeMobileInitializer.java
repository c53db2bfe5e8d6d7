/*
 * Configures the Adobe mobile SDK and keeps push-notification consent in step with app state.
 * `initialize` reads the app id from the `AdobeAPI.json` asset, then sets the application, log
 * level and configuration, registers the extensions and starts lifecycle tracking. `initCampaign`
 * passes a push token to the SDK and, when properties are given, registers the device with
 * Campaign Classic along with a country parameter. At class load the singleton subscribes to the
 * event bus, and each consent value it receives is forwarded to `NotificationHelper`.
 */
package app.adobe;

import org.rekotlin.StoreSubscriber;

import android.app.Activity;
import android.content.Context;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Assurance;
import com.adobe.marketing.mobile.CampaignClassic;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import app.states.Event2;

import app.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.session2.SessionInfo;

import logging.Logger;

import notification2.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdobeMobileInitializer implements StoreSubscriber<Event2> {

    /**
     * Declared above the static block so that `INSTANCE` is already assigned when it is handed to
     * `subscribe`.
     */
    public static final AdobeMobileInitializer INSTANCE = new AdobeMobileInitializer();
    private final NotificationHelper consent = NotificationHelper.INSTANCE;

    static {
        // Follows the consent state of the app
        EventBus.getInstance().subscribe(INSTANCE, SubscriptionMapper.INSTANCE);
    }


    private static final String tag = "ADOBE";

    private AdobeMobileInitializer() {
    }

    /**
     * Builds a one-entry map whose "country" key holds `SessionInfo.getCountry()`;
     * `registerDevice` receives it as the extra registration parameters.
     */
    private final Map<String, String> getCountryParams() {
        return MapsKt.mapOf(TuplesKt.to("country", SessionInfo.getCountry()));
    }

    /**
     * Completion callback for `registerExtensions`; it ignores its argument and only logs.
     */
    private static final void initialize$logInit(Object it) {
        Logger.log("AEP Mobile SDK is initialized");
    }

    public void setConsent(boolean isConsented) {
        consent.setEnabled(isConsented);
    }

    @Override
    public void newState(Event2 event) {
        // Null events are dropped. Because `SubscriptionMapper` applies `skipRepeats`, a call here
        // normally means the consent flag has changed.
        if (event != null) {
            INSTANCE.setConsent(event.isConsented());
        }
    }

    /**
     * The token always becomes the push identifier. Campaign registration happens only when
     * `props` is non-empty, and `String.valueOf` turns a missing `USER_KEY` into the text "null"
     * rather than throwing.
     */
    public void initCampaign(String token, Context context, Map<String, ?> props) {
        MobileCore.setPushIdentifier(token);
        if (!props.isEmpty()) {
            CampaignClassic.registerDevice(token, String.valueOf(props.get("USER_KEY")), (Map) getCountryParams());
        }
    }

    /**
     * Only attaches the application to the SDK; unlike `initialize`, it does not call
     * `lifecycleStart`.
     */
    public void startLifecycle(Activity activity) {
        MobileCore.setApplication(activity.getApplication());
    }

    public void initialize(Activity activity) throws JSONException {
        Context context = activity.getApplicationContext();
        String json = AppDataKt.readAssetJson(context, "AdobeAPI.json");
        // A missing asset leaves `appId` null and skips all setup; an asset without an "appId" key
        // makes `getString` throw a `JSONException` out of this method.
        String appId = json != null ? new JSONObject(json).getString("appId") : null;
        Logger.log("APP_ID : " + appId);
        // An empty id also skips setup. The application must be set before `configureWithAppID`,
        // and extensions are registered before `lifecycleStart`.
        if (appId != null && appId.length() != 0) {
            MobileCore.setApplication(activity.getApplication());
            MobileCore.setLogLevel(LoggingMode.VERBOSE);
            MobileCore.configureWithAppID(appId);
            List list = CollectionsKt.listOf(new Class[]{Identity.EXTENSION, Signal.EXTENSION, Lifecycle.EXTENSION, Analytics.EXTENSION, Assurance.EXTENSION, CampaignClassic.EXTENSION});
            try {
                MobileCore.registerExtensions(list, AdobeMobileInitializer::initialize$logInit);
                MobileCore.lifecycleStart(null);
            } catch (Exception ignored) {
                Logger.log("unable to register notification wrapper");
            }
        }
    }
}
