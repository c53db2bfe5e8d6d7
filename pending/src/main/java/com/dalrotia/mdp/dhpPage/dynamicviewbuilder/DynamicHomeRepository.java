package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.eventbus.EventBus;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import app.errors.ApiError;

import app.events4.CloseDialogData;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.network2.RequestCallback;
import app.network2.RequestFacade;

import preferences.AppPreferences;

/**
 * Singleton that stores home-page rule and data JSON in the dhp preferences and reloads the card
 * list when either changes.
 */
public final class DynamicHomeRepository implements RequestCallback {

    public static final DynamicHomeRepository instance = new DynamicHomeRepository();

    /**
     * Weak so the stored context never keeps it from being collected; readers must handle both a
     * null reference and a cleared one.
     */
    private static WeakReference<Context> contextRef;
    private static final HomeDataRefresher refresher = new HomeDataRefresher();

    private DynamicHomeRepository() {
    }

    private final void withFilteredResult(Function0<Unit> callback) {
        EntryStore.instance.deleteEntry("FILTERED_RESULT_JSON", new CallbackInvoker(callback));
    }

    /**
     * Overwrites the stored data JSON with the bundled asset, then rebuilds the cards from it.
     */
    private final void loadHomeDataFromAsset(Context context) {
        contextRef = new WeakReference<>(context);
        String readAssetJson = AppDataKt.readAssetJson(context, "www/dynamichomedata.json");
        SharedPreferences preferences = AppPreferences.instance.dhpSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DATA_JSON_STRNG", readAssetJson);
        // apply updates the in-memory preferences at once, so later reads in this process already
        // see the asset data.
        editor.apply();
        CustomCardCache.instance.loadDhpCards(context, SizeLogPostAction.INSTANCE);
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        // Failures are only logged; stored rules and data stay as they were.
        Logger2.logError(error.toString());
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Context context;
        if (Intrinsics.areEqual(reqTag, "RULE_REQUEST_TAG")) {
            SharedPreferences preferences = AppPreferences.instance.dhpSharedPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("RULE_JSON_STRNG", data);
            editor.putString("SAVED_RULE_VERSION", AppPreferences.instance.dhpSharedPreferences().getString("RULE_VERSION", ""));
            // commit writes synchronously, so processRules runs after the new rules and version
            // are persisted. A missing RULE_VERSION is saved as "".
            editor.commit();
            ViewScrollSync.instance.processRules();
            return;
        }
        // Any tag other than these two is ignored.
        if (Intrinsics.areEqual(reqTag, "DATA_REQUEST_TAG")) {
            SharedPreferences preferences2 = AppPreferences.instance.dhpSharedPreferences();
            SharedPreferences.Editor editor2 = preferences2.edit();
            editor2.putString("DATA_JSON_STRNG", data);
            // A missing DATA_VERSION is saved as "0".
            editor2.putString("SAVED_DATA_VERSION", AppPreferences.instance.dhpSharedPreferences().getString("DATA_VERSION", "0"));
            editor2.commit();
            CustomCardCache customCardCache = CustomCardCache.instance;
            WeakReference<Context> weakReference = contextRef;
            if (weakReference != null) {
                context = weakReference.get();
            } else {
                context = null;
            }
            // Context is null when it was never set or has been collected; loadDhpCards still
            // runs.
            customCardCache.loadDhpCards(context, RulePostAction.INSTANCE);
        }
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
     * Only rules with shouldExecute set are persisted; SaveCompletionHandler runs once the save
     * completes.
     */
    public final void saveFilteredRules(List<RuleEngineOutput> processedRuleList) {
        String enabledRulesJson = DynamicCardUtils.toEnabledRulesJson(processedRuleList);
        EntryStore.instance.saveEntry("FILTERED_RESULT_JSON", enabledRulesJson, new SaveCompletionHandler(enabledRulesJson));
    }

    /**
     * Clears the stored filtered result first; logging str and reloading the cards wait for the
     * delete to finish.
     */
    public final void saveFilteredJson(String str) {
        withFilteredResult(new ErrorLogAndReload(str));
    }

    public final void initialize(Context context) {
        // Keeps an existing reference, while the loaders and requestHomeData replace it every
        // time.
        if (contextRef == null) {
            contextRef = new WeakReference<>(context);
        }
        refresher.start();
    }

    public final void release() {
        refresher.stop();
    }

    public final void requestHomeData(Context context) {
        contextRef = new WeakReference<>(context);
        EventBus.getInstance().dispatch(new CloseDialogData());
    }

    public final void loadRuleDataFromAsset(Context context) {
        contextRef = new WeakReference<>(context);
        String readAssetJson = AppDataKt.readAssetJson(context, "www/dynamichomerule.json");
        SharedPreferences preferences = AppPreferences.instance.dhpSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("RULE_JSON_STRNG", readAssetJson);
        editor.apply();
    }
}
