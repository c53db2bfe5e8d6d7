/*
 * Handles the trip config text read from the entry store and decides whether to look up a trip
 * with it or with a freshly downloaded one. It parses the cached text and, in debuggable builds,
 * reads the expected config version from remote config. It then queries through the fetcher with
 * the cached config, or downloads a new config, stamps it with the expected version, queries with
 * it and caches it. The IntRef and ObjectRef holders are shared with the loader. The host callback
 * gets the trip result in its first two arguments or an error id in its third.
 */
package app.galdelix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.errors.ApiError;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestHelper;

import app.errors.ErrorObject;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import logging.Logger2;

import app.network2.RequestCallback;
import app.network2.RequestFacade;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

import app.settings.ParameterUtils;

import strings.RemoteConfig;

final class TripConfigHandler extends Lambda implements Function1 {
    /**
     * Version read from the cached JSON; stays -1 when the cache is empty, unparsable or has no
     * version.
     */
    final IntRef $jsonVersion;
    final TripFetcher $fetcher;
    final String $resKey;
    final ObjectRef<JSONObject> $jsonConfigObject;
    /**
     * Expected config version; the loader sets it to -1, and it is overwritten only in debuggable
     * builds.
     */
    final IntRef $iDEFAULT_VERSION;
    final String $recLoc;
    final String $lastName;
    final Function3<? super String, ? super Map<String, String>, ? super String, Unit> $callback;

    TripConfigHandler(ObjectRef<JSONObject> jsonConfigObject, IntRef jsonVersion, TripFetcher fetcher, IntRef iDEFAULT_VERSION,
            String recLoc, String lastName, String resKey,
            Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback) {
        super(1);
        this.$jsonConfigObject=jsonConfigObject;
        this.$jsonVersion=jsonVersion;
        this.$fetcher=fetcher;
        this.$iDEFAULT_VERSION=iDEFAULT_VERSION;
        this.$recLoc=recLoc;
        this.$lastName=lastName;
        this.$resKey=resKey;
        this.$callback=callback;
    }

    @Override
    public Object invoke(Object n) {
        // The entry store's result arrives as Object and is cast to String; null is handled below.
        handleResponse((String)n);
        return Unit.INSTANCE;
    }

    public final void handleResponse(String res) {
        // A null or empty cache keeps the loader's empty JSONObject and version -1, so a positive
        // expected version will not match and forces a download.
        if (res != null && res.length() != 0) {
            try {
                this.$jsonConfigObject.element = new JSONObject(res);
                // optInt falls back to -1 when "version" is missing or not a number.
                this.$jsonVersion.element = ((JSONObject)this.$jsonConfigObject.element).optInt("version", -1);
            } catch (JSONException e) {
                // Malformed cache text is only logged; the loader's empty config and -1 version
                // remain.
                Logger2.logError(e.toString());
            }
        }

        // If the context has been collected, the expected version stays -1 and the cached branch
        // is taken.
        Context context = TripFetcher.getContextRef(this.$fetcher).get();
        if (context != null) {
            IntRef iRef = this.$iDEFAULT_VERSION;
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
                Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic\u2026Info(this.packageName, 0)");
                // Bit value 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE.
                boolean isAppDebuggable = (applicationInfo.flags & 2) != 0;
                if (isAppDebuggable) {
                    // Reads the remote "dxJsonVersion" value through getIntParameter with
                    // "GETTRIP"; e.g. if this yields 5, a cached config with version 5 is reused
                    // while one with version 3 is replaced.
                    iRef.element = ParameterUtils.instance.getIntParameter(RemoteConfig.instance.getValue("dxJsonVersion"), "GETTRIP");
                } else {
                    Logger2.logDebug("App is not running in Debug Mode");
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                Logger2.logError(nameNotFoundException.getLocalizedMessage());
            }
        }
        // Outside debug builds the expected version stays -1 and the cached config is used as is.
        if (this.$iDEFAULT_VERSION.element == -1) {
            // queryTripFor returns null once the context is gone, and then the callback is not
            // invoked at all.
            Pair<String, Map<String, String>> trip_response = TripFetcher.queryTripFor(this.$fetcher, this.$recLoc, this.$lastName, this.$resKey, this.$jsonConfigObject.element);
            if (trip_response != null) {
                this.$callback.invoke(trip_response.getFirst(), trip_response.getSecond(), null);
            }
        } else if (this.$iDEFAULT_VERSION.element == 0 || this.$jsonVersion.element != this.$iDEFAULT_VERSION.element) {
            // Download a fresh trip config, then cache it.
            final TripFetcher eFetch = this.$fetcher;
            final String recLocStr = this.$recLoc;
            final String lastNameStr = this.$lastName;
            final String resKeyStr = this.$resKey;
            final Function3<? super String, ? super Map<String, String>, ? super String, Unit> callCallback = this.$callback;
            // JSON GET request whose URL joins the stored "PARAM_STATIC_SKIN" preference (empty if
            // unset) with "gettrip"; the tag identifies the request in the callbacks.
            Map map = MapsKt.mapOf(new Pair(RequestFacade.RequestProperty.TYPE, "JSON"), new Pair(RequestFacade.RequestProperty.METHOD, "GET"), new Pair(RequestFacade.RequestProperty.URL, RequestHelper.instance.buildUrl(AppPreferences.instance.getPreferences().getString("PARAM_STATIC_SKIN", ""), "gettrip")), new Pair(RequestFacade.RequestProperty.REQ_TAG, "DX_TRIP_CONFIG_REQ"));
            RequestFacade.Companion.sendRequest(map, new RequestCallback() {
                @Override
                public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
                    Intrinsics.checkNotNullParameter(reqTag, "reqTag");
                    Intrinsics.checkNotNullParameter(data, "data");
                    Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
                    try {
                        JSONObject getTripJson = new JSONObject(data);
                        ParameterUtils parameterUtils = ParameterUtils.instance;
                        RemoteConfig.AppStringsAccessor remoteConfig = RemoteConfig.instance;
                        // Stamping the expected version makes the next cached read match, so it
                        // skips the download.
                        getTripJson.put("version", parameterUtils.getIntParameter(remoteConfig.getValue("dxJsonVersion"), "GETTRIP"));
                        Pair<String, Map<String, String>> trip_response = TripFetcher.queryTripFor(eFetch, recLocStr, lastNameStr, resKeyStr, getTripJson);
                        if (trip_response != null) {
                            // The trip is reported before the config is cached, and the config is
                            // saved even when the query returns null.
                            callCallback.invoke(trip_response.getFirst(), trip_response.getSecond(), null);
                        }
                        EntryStore.Accessor entryStore = EntryStore.instance;
                        String tripJson = getTripJson.toString();
                        Intrinsics.checkNotNullExpressionValue(tripJson, "getTripJson.toString()");
                        // The $default bridge with mask 4 leaves the third saveEntry argument at
                        // its default.
                        EntryStore.Accessor.saveEntry$default(entryStore, "DB_GETTRIP_DX", tripJson, null, 4, null);
                    } catch (JSONException e2) {
                        Logger2.logException(e2);
                        Function3<? super String, ? super Map<String, String>, ? super String, Unit> function3 = callCallback;
                        ErrorObject errorObject = RemoteConfig.instance.getError("7072");
                        // Errors reach the callback with null trip data and the id of remote error
                        // "7072" as a string.
                        function3.invoke(null, null, String.valueOf(errorObject != null ? errorObject.getErrorId() : null));
                    }
                }

                @Override
                public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
                    Intrinsics.checkNotNullParameter(reqTag, "reqTag");
                    Intrinsics.checkNotNullParameter(error, "error");
                    Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
                    // Network or server failures report the same "7072" error id as a parse
                    // failure.
                    Logger2.logError(error.toString());
                    Function3<? super String, ? super Map<String, String>, ? super String, Unit> function3 =
                            callCallback;
                    ErrorObject errorObject = RemoteConfig.instance.getError("7072");
                    function3.invoke(null, null, String.valueOf(errorObject != null ? errorObject.getErrorId() : null));
                }
            });
        } else {
            // The cached version equals the expected one, so the cached config is used without a
            // download.
            Pair<String, Map<String, String>> trip_response = TripFetcher.queryTripFor(this.$fetcher, this.$recLoc, this.$lastName, this.$resKey, this.$jsonConfigObject.element);
            if (trip_response != null) {
                this.$callback.invoke(trip_response.getFirst(), trip_response.getSecond(), null);
            }
        }

    }
}
