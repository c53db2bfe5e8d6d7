/*
 * For one activity, initialize adds the manager as a lifecycle observer, loads offline consent
 * data and, when online, starts the SDK with a storage location and domain from remote config. On
 * success, while the activity is started, it shows the banner if one is required. Showing the
 * banner registers a receiver for OTConsentUpdated and adds the manager as event listener. Each
 * consent update reads the status of group C0002, stores it under FunctionalSdkConsentGiven, runs
 * the optional onConsentApplied callback and starts or stops the SolraRen session. The
 * offlineReady flag, set once an init attempt finishes, gates showBanner.
 */
package app.onetrust;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import analytics.SolraRenSession;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

import logging.Logger2;

import strings.RemoteConfig;


/**
 * A single process-wide instance, bound to the activity passed to getOrCreate.
 * A call with a different activity replaces it, and the instance is released when its activity is destroyed.
 */
public final class OneTrustConsentManager extends NoOpOneTrustListener implements DefaultLifecycleObserver {
    /**
     * Besides offering getOrCreate, this object is the lock for both creating and clearing the
     * shared instance: getOrCreate synchronizes on it and onDestroy locks the same object.
     */
    public static final InstanceProvider companion = new InstanceProvider(null);
    /**
     * volatile so the unlocked first read in getOrCreate sees a manager fully published by another
     * thread.
     */
    private static volatile OneTrustConsentManager instance;
    private final AppCompatActivity activity;
    private final BroadcastReceiver consentReceiver;
    private final OTPublishersHeadlessSDK oneTrustSdk;
    /**
     * Optional hook run by applyConsentStatus after the preference write; while null, nothing
     * runs.
     */
    private Function0<Unit> onConsentApplied;
    /**
     * Set to true when the SDK start succeeds or fails, or at once when offline; showBanner does
     * nothing while it is false, and nothing resets it.
     */
    private boolean offlineReady;

    public static final class InstanceProvider {
        private InstanceProvider() {}

        public /* synthetic */ InstanceProvider(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final OneTrustConsentManager getOrCreate(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Double-checked creation: a lock-free read first, then a second read under the lock,
            // so only one instance is ever created per activity.
            OneTrustConsentManager instance = OneTrustConsentManager.getInstance();
            // Compared by reference: any other activity object, even of the same class, yields a
            // new manager that replaces the stored one; the old manager is not torn down here.
            if (instance == null || instance.activity != activity) {
                synchronized (this) {
                    OneTrustConsentManager instance2 = OneTrustConsentManager.getInstance();
                    if (instance2 == null || instance2.activity != activity) {
                        OneTrustConsentManager oneTrustConsentManager = new OneTrustConsentManager(activity, null);
                        OneTrustConsentManager.setInstance(oneTrustConsentManager);
                        instance2 = oneTrustConsentManager;
                    }
                    instance = instance2;
                }
            }
            return instance;
        }
    }

    /**
     * The marker argument is ignored; getOrCreate always passes null.
     */
    public /* synthetic */ OneTrustConsentManager(AppCompatActivity activity, DefaultConstructorMarker defaultConstructorMarker) {
        this(activity);
    }

    private OneTrustConsentManager(AppCompatActivity activity) {
        this.activity = activity;
        // Each manager builds its own SDK object, so replacing the manager for a new activity also
        // replaces the SDK object.
        this.oneTrustSdk = new OTPublishersHeadlessSDK(activity);
        this.consentReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Only the OTConsentUpdated action, the one registerConsentReceiver filters on,
                // triggers a re-read of consent.
                if (Intrinsics.areEqual(intent.getAction(), "OTConsentUpdated")) {
                    Logger2.info("OneTrust consent updated via BroadcastReceiver. Fetching latest consent data...");
                    OneTrustConsentManager.this.applyConsentStatus();
                }
            }
        };
    }

    /**
     * True while the activity is neither finishing nor destroyed; showBanner and the SDK success
     * callback check it before touching the UI.
     */
    private boolean isActivityAlive() {
        return (activity.isFinishing() || activity.isDestroyed()) ? false : true;
    }

    /**
     * Wraps the asset as {"otData": <asset JSON>} and passes it to the SDK. A null or empty read,
     * or invalid JSON, only logs a warning and leaves the SDK without offline data.
     */
    private void loadOfflineData() {
        JSONObject jSONObject = new JSONObject();
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            String data = AppDataKt.readAssetJson(activity, "www/OneTrustData.json");
            if (data != null && data.length() > 0) {
                JSONObject jSONObject2 = new JSONObject(data);
                jSONObject.put("otData", jSONObject2);
                oneTrustSdk.setOTOfflineData(jSONObject);
                Logger2.info("SDK Initialized with offline data.");
            } else {
                Logger2.warn("Offline data file is empty or not found.");
            }
        } catch (IOException e) {
            Logger2.warn("Error reading offline asset file: " + e.getLocalizedMessage());
        } catch (JSONException e) {
            Logger2.warn("Error parsing offline data: " + e.getLocalizedMessage());
        }
    }

    private void registerConsentReceiver() {
        IntentFilter intentFilter = new IntentFilter("OTConsentUpdated");
        // From API 33 on the receiver is registered not exported, so other apps cannot deliver
        // this broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(consentReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // (no flag below 33: core 1.6 has no ContextCompat.registerReceiver with flags)
            activity.registerReceiver(consentReceiver, intentFilter);
        }
        Logger2.info("Registered OT_CONSENT_UPDATED BroadcastReceiver.");
    }

    /**
     * Overwrites any callback set earlier through setOnConsentApplied, but only when a banner is
     * actually going to be shown.
     */
    private void showBannerIfNeeded() {
        if (isBannerRequired()) {
            setOnConsentApplied(ConsentGivenCallback.instance);
            showBanner();
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; catching it
     * lets onStop, applyConsentStatus and repeated calls all unregister without tracking
     * registration state.
     */
    private void unregisterConsentReceiver() {
        try {
            activity.unregisterReceiver(consentReceiver);
            Logger2.info("Unregistered OT_CONSENT_UPDATED BroadcastReceiver.");
        } catch (IllegalArgumentException e) {
            Logger2.warn("BroadcastReceiver not registered: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void allSDKViewsDismissed(String interactionType) {
        Intrinsics.checkNotNullParameter(interactionType, "interactionType");
        // Only closing the banner stops the SolraRen session. Other dismissal types just log.
        if (Intrinsics.areEqual(interactionType, "bannerClose")) {
            SolraRenSession.stop(this.activity);
        }
        // This line is logged for every interaction type, including bannerClose.
        Logger2.info("User confirmed choices in preference center.");
    }

    /**
     * Runs on each consent broadcast and reads the status fresh from the SDK, so a repeated
     * broadcast repeats the preference write, the callback and the SolraRen start or stop.
     */
    public final void applyConsentStatus() {
        // Status 1 enables tracking. 0 and any other value, e.g. -1, store false and stop
        // SolraRen.
        int consentStatusForGroupId = this.oneTrustSdk.getConsentStatusForGroupId("C0002");
        // The receiver is dropped before acting. Later consent broadcasts are missed until onStart or
        // showBanner registers it again.
        unregisterConsentReceiver();
        if (consentStatusForGroupId == 0) {
            Logger2.info("Performance SDK is disabled.");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads of FunctionalSdkConsentGiven in this process see the new
            // value.
            SharedPreferences.Editor editor = AppPreferences.holder.getPreferences().edit();
            editor.putBoolean("FunctionalSdkConsentGiven", false);
            editor.apply();
            // The callback runs after the preference is written and before SolraRen starts or
            // stops.
            Function0<Unit> callback = this.onConsentApplied;
            if (callback != null) {
                callback.invoke();
            }
            stopSolraRen();
        } else if (consentStatusForGroupId != 1) {
            Logger2.info("Performance SDK is not yet consented.");
            SharedPreferences.Editor editor2 = AppPreferences.holder.getPreferences().edit();
            editor2.putBoolean("FunctionalSdkConsentGiven", false);
            editor2.apply();
            Function0<Unit> callback2 = this.onConsentApplied;
            if (callback2 != null) {
                callback2.invoke();
            }
            stopSolraRen();
        } else {
            Logger2.info("Performance SDK is enabled.");
            SharedPreferences.Editor editor3 = AppPreferences.holder.getPreferences().edit();
            editor3.putBoolean("FunctionalSdkConsentGiven", true);
            editor3.apply();
            Function0<Unit> callback3 = this.onConsentApplied;
            if (callback3 != null) {
                callback3.invoke();
            }
            // The only place SolraRen is started; startSolraRen may still do nothing if remote
            // config turns tracking off.
            startSolraRen();
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        registerConsentReceiver();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        unregisterConsentReceiver();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        synchronized (companion) {
            // Clears the shared instance only if it is still this manager, so a newer manager made
            // for another activity is kept.
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void startSolraRen() {
        // Status 1 alone does not start tracking: the remote-config value enableSolraRenTracking
        // must also pass isAffirmative.
        if (StringUtilsKt.isAffirmative(RemoteConfig.accessor.getString("enableSolraRenTracking"))) {
            SolraRenSession.start(this.activity);
            // The launch screen is recorded right after the session starts, only on this enabled
            // path.
            SolraRenManager.instance.trackScreen(SolraRenScreen.LAUNCH);
        }
    }

    private void stopSolraRen() {
        // Unlike starting, stopping is not gated by remote config.
        SolraRenSession.stop(this.activity);
    }

    /**
     * Until this runs, offlineReady stays false and no lifecycle callback arrives, so showBanner
     * never displays anything and the receiver is not registered on start.
     */
    public final void initialize() {
        this.activity.getLifecycle().addObserver(this);
        if (ContextUtilsKt.isNetworkConnected(this.activity)) {
            // Offline data is loaded before startSDK even when a network is available.
            loadOfflineData();
            String string = RemoteConfig.accessor.getString("oneTrustStorageLocation");
            String string2 = RemoteConfig.accessor.getString("oneTrustDomainIdentifier");
            // The outcome arrives only through the callback below, and both onSuccess and
            // onFailure set offlineReady.
            this.oneTrustSdk.startSDK(string, string2, "en", null, false, new OTCallback() {
                @Override // com.lansano.otpublishers.headless.Public.OTCallback
                public void onSuccess(OTResponse otSuccessResponse) {
                    Intrinsics.checkNotNullParameter(otSuccessResponse, "otSuccessResponse");
                    Logger2.info("OneTrust SDK initialized successfully. Data: " + otSuccessResponse.getResponseData());
                    OneTrustConsentManager.this.offlineReady = true;
                    // Success shows the banner only while the activity is alive and at least
                    // STARTED; otherwise showing is left to a later showBanner call.
                    if (OneTrustConsentManager.this.isActivityAlive() && OneTrustConsentManager.this.activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        OneTrustConsentManager.this.showBannerIfNeeded();
                    }
                }

                @Override // com.lansano.otpublishers.headless.Public.OTCallback
                public void onFailure(OTResponse otErrorResponse) {
                    Intrinsics.checkNotNullParameter(otErrorResponse, "otErrorResponse");
                    Logger2.warn("OneTrust SDK failed to initialize. Code: " + otErrorResponse.getResponseCode() + ", Message: " + otErrorResponse.getResponseMessage());
                    // Failure still marks the manager ready, so showBanner can later proceed with
                    // whatever offline data was loaded.
                    OneTrustConsentManager.this.offlineReady = true;
                }
            });
            return;
        }
        Logger2.warn("Network not available. Loading offline data...");
        loadOfflineData();
        this.offlineReady = true;
    }

    /**
     * isBannerShown 0 means never shown, so true; 1 defers to shouldShowBanner; any other value,
     * e.g. -1, returns false so an unknown state shows no banner.
     */
    public final boolean isBannerRequired() {
        int bannerShown = this.oneTrustSdk.isBannerShown(this.activity);
        if (bannerShown == 0) {
            Logger2.info("OneTrust Banner was not shown before.");
            return true;
        } else if (bannerShown != 1) {
            Logger2.info("OneTrust Banner status is unknown.");
            return false;
        } else {
            Logger2.info("OneTrust Banner was shown before.");
            return this.oneTrustSdk.shouldShowBanner();
        }
    }

    /**
     * Replaces any earlier callback; showBannerIfNeeded later overwrites it with
     * ConsentGivenCallback.
     */
    public final void setOnConsentApplied(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onConsentApplied = callback;
    }

    /**
     * Registers the consent receiver before the banner UI, then adds this manager as event
     * listener so allSDKViewsDismissed reaches it.
     */
    public final void showBanner() {
        if (this.offlineReady && isActivityAlive()) {
            try {
                registerConsentReceiver();
                this.oneTrustSdk.showBannerUI(this.activity);
                this.oneTrustSdk.addEventListener(this);
                Logger2.info("OneTrust Banner UI displayed.");
            } catch (IllegalStateException iex) {
                // A throw from showBannerUI skips addEventListener, while the receiver registered
                // just before stays registered.
                Logger2.error(iex, "Failed to show OneTrust Banner UI — fragment not attached.");
            }
        } else {
            Logger2.debug("Skipped showing OneTrust Banner — SDK not ready or activity not safe.");
        }
    }

    public static final OneTrustConsentManager getInstance() {
        return instance;
    }

    /**
     * Public, so any caller can replace the shared manager outside the lock getOrCreate uses.
     */
    public static final void setInstance(OneTrustConsentManager oneTrustConsentManager) {
        instance = oneTrustConsentManager;
    }
}
