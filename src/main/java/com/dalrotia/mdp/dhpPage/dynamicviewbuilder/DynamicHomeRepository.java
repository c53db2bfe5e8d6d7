/*
 * Singleton that fetches home page card and rule data and feeds it into CustomCardCache. Network
 * replies arrive through the RequestCallback methods and are routed by request tag. Rule and data
 * replies are saved to the dhp SharedPreferences before they are processed. A home data reply
 * records the update time, language and country, then passes the body to the callback saved by
 * loadDynamicHome. The context and the pending callback are static and shared by all callers.
 * Filtered rule results go through EntryStore, whose completion handlers reload the cards and post
 * them as events.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.eventbus.EventBus;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataExtensions;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import app.errors.ApiError;

import app.events4.CloseDialogData;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.network2.RequestCallback;
import app.network2.RequestFacade;

import preferences.AppPreferences;

import app.session2.SessionInfo;

import strings.RemoteConfig;

public final class DynamicHomeRepository implements RequestCallback {

    public static final DynamicHomeRepository instance = new DynamicHomeRepository();

    /**
     * Held weakly so the context can still be garbage collected. Readers must handle both a null
     * reference and a cleared one.
     */
    private static WeakReference<Context> contextRef;
    private static final HomeDataRefresher refresher = new HomeDataRefresher();
    /**
     * Holds only one callback. Each loadDynamicHome call overwrites it and nothing here clears it,
     * so a late reply goes to the most recent caller.
     */
    private static Function1<? super String, Unit> pendingCallback = null;

    private DynamicHomeRepository() {
    }

    /**
     * The callback runs from the delete's completion, so the work that follows starts once the
     * FILTERED_RESULT_JSON entry has been removed.
     */
    private final void withFilteredResult(Function0<Unit> callback) {
        EntryStore.instance.deleteEntry("FILTERED_RESULT_JSON", new CallbackInvoker(callback));
    }

    /**
     * apply writes to disk later, but SharedPreferences updates the in-memory value at once, so
     * the card load that follows reads the new asset JSON. The loaded cards are posted through
     * SizeLogPostAction.
     */
    private final void loadHomeDataFromAsset(Context context) {
        contextRef = new WeakReference<>(context);
        String readAssetJson = AppDataKt.readAssetJson(context, "www/dynamichomedata.json");
        SharedPreferences preferences = AppPreferences.instance.dhpSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DATA_JSON_STRNG", readAssetJson);
        editor.apply();
        CustomCardCache.instance.loadDhpCards(context, SizeLogPostAction.INSTANCE);
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Logger2.logError(error.toString());
        Function1<? super String, Unit> listener = pendingCallback;
        if (Intrinsics.areEqual(reqTag, "DYNAMIC_HOME_DATA_REQUEST") && listener != null) {
            listener.invoke(null);
        }
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Context context;
        // Saves the rule body and records the current RULE_VERSION as saved, then runs
        // processRules after commit has finished writing.
        if (Intrinsics.areEqual(reqTag, "RULE_REQUEST_TAG")) {
            SharedPreferences preferences = AppPreferences.instance.dhpSharedPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("RULE_JSON_STRNG", data);
            editor.putString("SAVED_RULE_VERSION", AppPreferences.instance.dhpSharedPreferences().getString("RULE_VERSION", ""));
            editor.commit();
            ViewScrollSync.instance.processRules();
            return;
        }
        // Follows the same pattern for card data, with "0" as the default version. The cards are
        // reloaded with the last stored context, which may be null, and posted through
        // RulePostAction.
        if (Intrinsics.areEqual(reqTag, "DATA_REQUEST_TAG")) {
            SharedPreferences preferences2 = AppPreferences.instance.dhpSharedPreferences();
            SharedPreferences.Editor editor2 = preferences2.edit();
            editor2.putString("DATA_JSON_STRNG", data);
            editor2.putString("SAVED_DATA_VERSION", AppPreferences.instance.dhpSharedPreferences().getString("DATA_VERSION", "0"));
            editor2.commit();
            CustomCardCache customCardCache = CustomCardCache.instance;
            WeakReference<Context> weakReference = contextRef;
            if (weakReference != null) {
                context = weakReference.get();
            } else {
                context = null;
            }
            customCardCache.loadDhpCards(context, RulePostAction.INSTANCE);
            return;
        }
        // Saves the fetch time that isHomeCardsRefreshDue measures from, plus the language and
        // country values, then passes the raw body on.
        if (Intrinsics.areEqual(reqTag, "DYNAMIC_HOME_DATA_REQUEST")) {
            SharedPreferences.Editor editor3 = AppPreferences.instance.dhpSharedPreferences().edit();
            editor3.putLong("HOME_PAGE_CARDS_UPDATE_TIME", new Date().getTime());
            editor3.putString("LAST_SAVED_LANGUAGE", SessionInfo.getUserAgent());
            editor3.putString("LAST_SAVED_COUNTRY", SessionInfo.getLanguage());
            editor3.apply();
            Function1<? super String, Unit> listener = pendingCallback;
            if (listener != null) {
                listener.invoke(data);
            }
        }
    }

    // Requests fresh cards only when they are due or the language or country changed; otherwise reports null.
    public final void loadDynamicHome(Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        pendingCallback = callback;
        if (DynamicCardUtils.isHomeCardsRefreshDue() || DynamicCardUtils.hasLanguageChanged() || DynamicCardUtils.hasCountryChanged()) {
            // The reply comes back through onRequestSuccess or onRequestResponse under the tag
            // DYNAMIC_HOME_DATA_REQUEST, with a 30,000 ms timeout.
            RequestFacade.Companion.sendRequest(MapsKt.mapOf(TuplesKt.to(RequestFacade.RequestProperty.URL, RemoteConfig.holder.getString("dynamicHomeDataUrl")), TuplesKt.to(RequestFacade.RequestProperty.METHOD, "POST"), TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON"), TuplesKt.to(RequestFacade.RequestProperty.JSON_PARAM, AppDataExtensions.toJsonObject(buildRequestParams())), TuplesKt.to(RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED, Boolean.FALSE), TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, "DYNAMIC_HOME_DATA_REQUEST"), TuplesKt.to(RequestFacade.RequestProperty.TIMEOUT_MS, 30000)), this);
        } else {
            callback.invoke(null);
        }
    }

    /**
     * appCountry comes from SessionInfo.getLanguage and appLanguage from getUserAgent. These are
     * the same two values a successful reply saves as LAST_SAVED_COUNTRY and LAST_SAVED_LANGUAGE.
     */
    private final Map<String, Object> buildRequestParams() {
        return MapsKt.mapOf(TuplesKt.to("appCountry", SessionInfo.getLanguage()), TuplesKt.to("appLanguage", SessionInfo.getUserAgent()), TuplesKt.to("company", "1A"), TuplesKt.to("appComponents", CollectionsKt.listOf(new String[]{"promoContent", "customCard", "discoverContent", "adhocContent"})));
    }

    public static final WeakReference<Context> getContextRef() {
        return contextRef;
    }

    public static final DynamicViewMarker getDynamicState() {
        return null;
    }

    // Lets the lambda classes reach the private asset loader.
    public static final void loadAssetData(DynamicHomeRepository repository, Context context) {
        repository.loadHomeDataFromAsset(context);
    }

    /**
     * SaveCompletionHandler then reloads the asset data and, if the saved JSON is empty, loads the
     * cards a second time.
     */
    public final void saveFilteredRules(List<RuleEngineOutput> processedRuleList) {
        String enabledRulesJson = DynamicCardUtils.toEnabledRulesJson(processedRuleList);
        EntryStore.instance.saveEntry("FILTERED_RESULT_JSON", enabledRulesJson, new SaveCompletionHandler(enabledRulesJson));
    }

    /**
     * The string itself is not stored. The filtered entry is deleted, and then ErrorLogAndReload
     * logs the string and reloads the cards.
     */
    public final void saveFilteredJson(String str) {
        withFilteredResult(new ErrorLogAndReload(str));
    }

    /**
     * Keeps an existing context and sets one only when none is held. The refresher is started on
     * every call, and release stops it.
     */
    public final void initialize(Context context) {
        if (contextRef == null) {
            contextRef = new WeakReference<>(context);
        }
        refresher.start();
    }

    public final void release() {
        refresher.stop();
    }

    /**
     * Updates the stored context and posts a CloseDialogData event; no request is sent from here.
     */
    public final void requestHomeData(Context context) {
        contextRef = new WeakReference<>(context);
        EventBus.getInstance().dispatch(new CloseDialogData());
    }

    /**
     * Stores the bundled rule JSON without updating SAVED_RULE_VERSION and without running
     * processRules, unlike the network rule reply.
     */
    public final void loadRuleDataFromAsset(Context context) {
        contextRef = new WeakReference<>(context);
        String readAssetJson = AppDataKt.readAssetJson(context, "www/dynamichomerule.json");
        SharedPreferences preferences = AppPreferences.instance.dhpSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("RULE_JSON_STRNG", readAssetJson);
        editor.apply();
    }
}
