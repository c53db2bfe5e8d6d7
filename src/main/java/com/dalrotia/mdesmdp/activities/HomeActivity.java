/*
 * Drives the main screen's background work. On create it resets login preferences, installs a
 * LoginService, starts a remote-config fetch that may open a force-upgrade dialog, and hooks a
 * network-change callback. Each resume re-applies the locale and pushes the trip list and language
 * to the watch; outside LaunchActivity it also refreshes frequent flyer data, the first stored
 * trip and the user profile. Stored data arrives through EntryStore.fetchEntry callbacks, and two
 * pending flags make the first trip and profile refresh of each instance unconditional, while
 * later ones depend on staleness or sync time.
 */
package com.dalrotia.mdesmdp.activities;

import app.base.BaseEdgeToEdgeActivity;

import network.NetworkChangeReceiver;

import app.upgrade.DialogCallback;
import app.upgrade.UpgradeDialogFragment;

import strings.RemoteConfig;

import preferences.AppPreferences;

import logging.Logger2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrotia.mdesmdp.AppController;
import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.services.watch.WatchDataSender;
import com.dalrotia.mdesmdp.utils.RefreshOutcome;
import com.dalrotia.mdesmdp.utils.TripRefresher;
import com.dalrotia.mdesmdp.utils.TripUtils;
import com.dalrotia.mdesmdp.utils.ActionHelper;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicHomeRepository;
import com.dalrotia.mdp.loginpage.service.LoginService;
import com.dalrotia.mdp.parser.TripListStore;

import analytics.AnalyticsWrapper;
import app.adobe.AdobeMobileInitializer;
import app.bootstrap.AppBootstrap;
import app.booking.model2.TripObject;
import app.config.remote.RemoteConfigManager;
import app.events4.CheckAllData;
import app.flags.FeatureFlags;
import app.session2.SessionInfo;
import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;
import airline.auth.ActivityRestarter;
import routes.RoutesUpdateScheduler;

import app.eventbus.EventBus;

import frequentflyer.FrequentFlyerRefresher;
import callbacks.CallbackQueue;
import loading.LoadingIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseEdgeToEdgeActivity implements DialogCallback {

    /**
     * Preference key for the last trip refresh time in epoch milliseconds; isTripCacheStale treats
     * a missing value as 0.
     */
    private final String tripRefreshTimeKey = "TRIP_REFRESH_TIME";
    /**
     * Preference flag marking a return from a web view; isTripCacheStale consumes it by resetting
     * it to false.
     */
    private final String navigatedFromWebviewKey = "NAVIGATED_FROM_WEBVIEW";
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    /**
     * Set to this in onCreate, so it is null before that callback runs.
     */
    private Context safeContext;
    /**
     * Becomes true at the first onPause and is not cleared in this class; until then
     * isTripCacheStale reports stale unless the web view flag is set.
     */
    private boolean paused;
    /**
     * True until this instance has refreshed from a non-empty stored trip list once; that first
     * refresh skips the staleness check.
     */
    private boolean tripRefreshPending = true;
    /**
     * True until the first profile refresh of this instance, which also re-reads stored profiles
     * to dispatch a flight selection.
     */
    private boolean profileRefreshPending = true;
    /**
     * Null until showForceUpgradeDialog creates it; the dialog callbacks below dereference it.
     */
    private UpgradeDialogFragment forceUpgradeDialogFragment;

    /**
     * Reads the stored user profiles; LoginResultHandler turns their presence into the session
     * flag and hands that flag to the callback.
     */
    private void readProfileStorage(final Function1<? super Boolean, Unit> callback) {
        final Function1<String, Unit> callback1 = new LoginResultHandler(callback);
        EntryStore.instance.fetchEntry("DB_USERPROFILES", callback1);
    }

    /**
     * A pending web view flag is cleared and the time check applies; otherwise an activity that
     * has never paused is always stale. The interval is the remote value in minutes, or 15 when it
     * does not parse, so 15 gives 900,000 ms: with the last refresh at 1,000,000 and now at
     * 1,950,000, the gap of 950,000 exceeds it and the result is true.
     */
    private boolean isTripCacheStale() {
        SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
        if (prefs.getBoolean(navigatedFromWebviewKey, false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(navigatedFromWebviewKey, false);
            editor.apply();
        } else if (!paused) {
            return true;
        }

        // Refresh interval is configured in minutes
        String rawMinutes = RemoteConfig.Companion.getRemoteValue("tripCardRefreshInterval");
        Long parsedMinutes = StringsKt.toLongOrNull(rawMinutes);
        long minutes = parsedMinutes != null ? parsedMinutes : 15L;

        long lastRefresh = prefs.getLong(tripRefreshTimeKey, 0L);
        long now = System.currentTimeMillis();

        // A clock behind the stored time yields false rather than a negative gap; a stored time of
        // 0 makes any real current time stale.
        return now > lastRefresh && (now - lastRefresh) > minutes * 60_000L;
    }

    /**
     * Fills the dialog created by showForceUpgradeDialog, preferring texts saved in preferences
     * over remote-config strings; it needs forceUpgradeDialogFragment to be set.
     */
    private void updateForceUpgradeDialog() {
        AppPreferences prefs = AppPreferences.INSTANCE;
        RemoteConfig.AppStringsAccessor config = RemoteConfig.Companion;

        String upgradeMessage = prefs.getPreferences().getString(
                "FORCE_UPGRADE_TEXT",
                config.getString("tx_merciapps_upgrade_forced")
        );

        // The app name is substituted into the message's placeholders; a null message becomes an
        // empty string first.
        upgradeMessage = StringUtilsKt.fillPlaceholders(
                upgradeMessage == null ? "" : upgradeMessage,
                CollectionsKt.listOf(getString(R.string.app_name))
        );

        String upgradeTitle = prefs.getPreferences().getString(
                "FORCE_UPGRADE_REQUIRED_TEXT",
                config.getString("tx_merciapps_upgrade_required")
        );
        if (upgradeTitle == null) {
            upgradeTitle = "";
        }

        forceUpgradeDialogFragment.setContent(
                ContextUtilsKt.getDrawable(safeContext, R.drawable.ic_upgrade_warning),
                upgradeTitle,
                upgradeMessage,
                config.getString("tx_merciapps_upgrade")
        );
    }

    /**
     * Gives the network receiver an action that queues a weak reference to the callback, except in
     * LaunchActivity; the weak reference alone does not keep the callback reachable.
     */
    private void postWeakCallback(final Function0<Unit> callback) {
        Function0<Unit> action = new Function0<Unit>() {
            public void enqueueCallback() {
                if (!(HomeActivity.this instanceof LaunchActivity)) {
                    CallbackQueue.INSTANCE.enqueue(new WeakReference<>(callback));
                }
            }

            @Override
            public Unit invoke() {
                enqueueCallback();
                return Unit.INSTANCE;
            }
        };

        networkChangeReceiver.setCallback(action);
    }

    /**
     * When AppController is enabled, runs the three-argument refresh with true and the
     * first-update logger, then flips the flag, which turns it off, so later calls take the
     * two-argument refresh.
     */
    private void updateFrequentFlyer() {
        if (AppController.Companion.getInstance().isEnabled()) {
            FrequentFlyerRefresher.INSTANCE.refreshFlyer(
                    HomeActivity.this,
                    true,
                    FirstFrequentFlyerUpdateLogger.instance
            );
            AppController.Companion.getInstance().setEnabled(!AppController.Companion.getInstance().isEnabled());
        } else {
            FrequentFlyerRefresher.INSTANCE.refreshFlyer(this, FrequentFlyerUpdateLogger.instance);
        }
    }

    /**
     * Refreshes the first stored trip: unconditionally on this instance's first non-empty load,
     * afterwards only when isTripCacheStale says so; a null or empty entry is logged and skipped.
     */
    private void reloadTripList() {
        Function1<String, Unit> callback = new Function1<String, Unit>() {
            public void onTripListLoaded(String jsonString) {
                if (jsonString != null && !jsonString.isEmpty()) {
                    if (tripRefreshPending) {
                        updateTripFromJson(jsonString);
                        tripRefreshPending = false;
                    } else if (isTripCacheStale()) {
                        updateTripFromJson(jsonString);
                    }
                } else {
                    Logger2.info("There is no data stored thus skipping the refresh");
                }
            }

            @Override
            public Unit invoke(String jsonString) {
                onTripListLoaded(jsonString);
                return Unit.INSTANCE;
            }
        };

        EntryStore.instance.fetchEntry("DB_TRIPLIST", callback);
    }

    /**
     * Sends the watch the stored trip list, or an empty string when nothing is stored, and a
     * separate message holding a JSON object with the session language code under LANGUAGE.
     */
    private void sendWatchUpdates() {
        Function1<String, Unit> callback = new Function1<String, Unit>() {
            public void onTripListLoaded(String watchTripListString) {
                if (watchTripListString != null && !watchTripListString.isEmpty()) {
                    WatchDataSender.send(HomeActivity.this,
                            watchTripListString,
                            "TYPE_TRIP");
                } else {
                    WatchDataSender.send(HomeActivity.this, "", "TYPE_TRIP");
                }
            }

            @Override
            public Unit invoke(String watchTripListString) {
                onTripListLoaded(watchTripListString);
                return Unit.INSTANCE;
            }
        };

        EntryStore.instance.fetchEntry("DB_TRIPLIST", callback);
        String languageMessage;
        try {
            languageMessage = new JSONObject().put("LANGUAGE", SessionInfo.getDefaultLangCode())
                    .toString();
        } catch (JSONException exception) {
            // Not expected for a non-null key with a string value
            throw new IllegalStateException(exception);
        }
        WatchDataSender.send(this,
                languageMessage,
                "TYPE_LANGUAGE");
    }

    /**
     * Shows the loading indicator and refreshes one trip by booking reference and last name; a
     * reload result re-requests home data, otherwise a deleted trip makes reloadTripList reread
     * the stored list.
     */
    private void syncTripDetails(TripObject trip) {
        LoadingIndicator.setVisible(true);
        Function2<Boolean, RefreshOutcome, Unit> callback = new Function2<Boolean, RefreshOutcome, Unit>() {
            public void onRefreshResult(boolean actionReloadTripCard, RefreshOutcome outcome) {
                if (actionReloadTripCard) {
                    DynamicHomeRepository.instance.requestHomeData(getApplicationContext());
                } else if (outcome == RefreshOutcome.TripDeleted) {
                    reloadTripList();
                }
            }

            @Override
            public Unit invoke(Boolean actionReloadTripCard, RefreshOutcome outcome) {
                onRefreshResult(actionReloadTripCard, outcome);
                return Unit.INSTANCE;
            }
        };

        TripRefresher.INSTANCE.refreshTrip(
                getApplicationContext(),
                trip.getBookingRef(),
                trip.getLastName(),
                callback
        );
    }

    /**
     * Only when stored profiles exist, dispatches CheckAllData and asks the LoginService installed
     * in onCreate to refresh. The first time per instance it calls refreshProfile(false) with an
     * ignored result, clears the pending flag and re-reads profiles so ProfileJsonParser
     * dispatches the first one; later calls use refreshProfileIfNeeded.
     */
    private void refreshProfile() {
        Function1<Boolean, Unit> sync = new Function1<Boolean, Unit>() {
            public void onProfileStorageRead(boolean actionRefreshProfile) {
                if (actionRefreshProfile) {
                    if (profileRefreshPending) {
                        EventBus.getInstance().dispatch(new CheckAllData());
                        AppBootstrap.Companion.getInstance().getLoginService()
                                .refreshProfile(false, EmptyBooleanCallback.instance);
                        profileRefreshPending = false;
                        Logger2.info("Refreshing Profile each time application is killed and launched");
                        EntryStore.instance.fetchEntry("DB_USERPROFILES",
                                ProfileJsonParser.instance);
                    } else {
                        EventBus.getInstance().dispatch(new CheckAllData());
                        AppBootstrap.Companion.getInstance().getLoginService().refreshProfileIfNeeded();
                        Logger2.info("Refreshing Profile based on sync time");
                    }
                }
            }

            @Override
            public Unit invoke(Boolean actionRefreshProfile) {
                onProfileStorageRead(actionRefreshProfile);
                return Unit.INSTANCE;
            }
        };

        readProfileStorage(sync);
    }

    /**
     * Parses the stored trip JSON with TripListStore and syncs only the first trip; an empty list
     * does nothing.
     */
    private void updateTripFromJson(String jsonString) {
        ArrayList<TripObject> tripList = TripUtils.toTripArrayList(
                TripListStore.parseTripListWithDefaults(TripListStore.INSTANCE, jsonString, false, false, 6, null)
        );

        if (!tripList.isEmpty()) {
            TripObject trip = tripList.get(0);
            syncTripDetails(trip);
        }
    }

    /**
     * A fragment transaction cannot be committed once the activity is finishing, destroyed or has
     * saved its state, so the dialog is not shown then.
     */
    private void showForceUpgradeDialog() {
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved()) {
            Logger2.warning("Attempted to show dialog after FragmentManager was destroyed or state was saved");
            return;
        }

        // The upgrade button opens the Huawei store when remote config isHuaweiBuild reads true
        // and the Play Store otherwise.
        Function0<Unit> openStore = new Function0<Unit>() {
            public void startUpgrade() {
                if (StringUtilsKt.toBooleanOrDefault(RemoteConfig.Companion.getRemoteValue("isHuaweiBuild"),
                        false)) {
                    ActionHelper.openHuaweiStore(getApplicationContext());
                } else {
                    ActionHelper.openPlayStore(getApplicationContext());
                }
                Logger2.info("Force Upgrade Clicked");
            }

            @Override
            public Unit invoke() {
                startUpgrade();
                return Unit.INSTANCE;
            }
        };
        // The other dialog action turns the feature flag off and closes this activity.
        Function0<Unit> resetAppGalleryAction = new Function0<Unit>() {
            public void dismiss() {
                FeatureFlags.instance.setEnabled(false);
                finish();
            }

            @Override
            public Unit invoke() {
                dismiss();
                return Unit.INSTANCE;
            }
        };
        forceUpgradeDialogFragment = UpgradeDialogFragment.Companion.create(this, openStore,
                resetAppGalleryAction);

        // An IllegalStateException from show is logged instead of crashing the activity.
        try {
            forceUpgradeDialogFragment.show(getSupportFragmentManager(), "forceUpgrade");
        } catch (IllegalStateException exception) {
            Logger2.error(exception, "Tried to show force upgrade dialog after FragmentManager was destroyed");
        }
    }

    /**
     * Applies the language code to the JVM default locale, the app locale helper and this
     * activity's resource configuration, then pushes the configuration so later resource lookups
     * use it.
     */
    private void applyLocale(String languageCode) {
        Locale locale = StringUtilsKt.toLocale(languageCode);
        Locale.setDefault(locale);
        ContextUtilsKt.setAppLocale(this, languageCode);
        getResources().getConfiguration().setLocale(locale);
        getResources().updateConfiguration(getResources().getConfiguration(),
                getResources().getDisplayMetrics());
    }

    private void initTracking() {
        // The launcher asks nothing before its splash has loaded the site parameters (the token URL);
        // the main screen it opens asks once they are there.
        if (this instanceof LaunchActivity) return;
        RoutesUpdateScheduler.INSTANCE.register();
    }

    @Override
    public void onDialogStarted() {
        // applyDialogStyle colours the status bar and takes a colour resource (a style id here threw).
        forceUpgradeDialogFragment.applyDialogStyle(R.color.statusBar);
        forceUpgradeDialogFragment.setWindowAnimations(R.style.ambulance_dialog_animation);
    }

    @Override
    public void onDialogViewCreated() {
        updateForceUpgradeDialog();
    }

    /**
     * Starts a remote-config fetch; when its callback reports true the force-upgrade dialog is
     * shown, and false shows nothing.
     */
    public void registerAppStateListener() {
        final Function1<Boolean, Unit> callback = new Function1<Boolean, Unit>() {
            public void onConfigFetched(boolean onComplete) {
                if (onComplete) {
                    showForceUpgradeDialog();
                }
            }

            @Override
            public Unit invoke(Boolean onComplete) {
                onConfigFetched(onComplete);
                return Unit.INSTANCE;
            }
        };

        RemoteConfigManager.INSTANCE.fetchAndApply(callback);
    }

    /**
     * The base context is wrapped to reset the font scale before attaching; applyLocale runs after
     * super because it reads resources through the attached base context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase != null ? ContextUtilsKt.resetFontScaleContext(newBase) : null);
        applyLocale(SessionInfo.getDefaultLangCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safeContext = this;

        // commit writes the reset login and lastSearchSince values before returning, unlike apply.
        SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
        editor.putString("login", "false");
        editor.putString("lastSearchSince", "0");
        editor.commit();

        // Installed here because refreshProfile, run from onResume, fetches the LoginService from
        // AppBootstrap.
        AppBootstrap.Companion.getInstance().setLoginService(new LoginService(this));
        registerAppStateListener();
        DynamicHomeRepository.instance.loadRuleDataFromAsset(this);
        initTracking();
        postWeakCallback(EmptyAction.instance);
    }

    @Override
    protected void onDestroy() {
        FeatureFlags.instance.setEnabled(false);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From now on isTripCacheStale applies the time interval instead of reporting stale.
        paused = true;
        AnalyticsWrapper.INSTANCE.onActivityStopped(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsWrapper.INSTANCE.onActivityResumed(this);
        AdobeMobileInitializer.INSTANCE.startLifecycle(this);
        ContextUtilsKt.setAppLocale(safeContext, SessionInfo.getDefaultLangCode());
        sendWatchUpdates();

        // LaunchActivity stops here; the refreshes below run only in other activities.
        if (!(this instanceof LaunchActivity)) {
            updateFrequentFlyer();

            RemoteConfig.AppStringsAccessor config = RemoteConfig.Companion;
            // Trip cards are reloaded only when remote config tripCardSync reads true.
            if (StringUtilsKt.toBooleanOrDefault(
                    config.getRemoteValue("tripCardSync"),
                    false)) {
                reloadTripList();
            }

            refreshProfile();

            if (config.isRestartRequired()) {
                ActivityRestarter.INSTANCE.restartActivity((AppCompatActivity) safeContext);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop so the pair stays balanced; unregistering a
        // receiver that is not registered throws.
        registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        AnalyticsWrapper.INSTANCE.onActivityStarted(this);
        try {
            AdobeMobileInitializer.INSTANCE.initialize(this);
        } catch (JSONException exception) {
            // An AdobeAPI.json without "appId"
            throw new IllegalStateException(exception);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(networkChangeReceiver);
    }
}
