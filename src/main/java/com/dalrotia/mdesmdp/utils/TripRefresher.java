/*
 * Refreshes one stored trip. refreshTrip keeps the caller's callback and record locator in static
 * fields, reloads the stored trip list and stamps a start time. It then picks a flow from the
 * "tripRefreshFlow" remote-config value. "DC" fetches a token and the order through
 * OrderFetchHandler, OrderResultHandler and SaveResultHandler. Any other value sends a form POST,
 * whose reply arrives in onRequestSuccess or onRequestResponse. Every handler reports through
 * getRefreshCallback, so refreshTrip must run first, and a second refresh overwrites the first
 * one's state.
 */
package com.dalrotia.mdesmdp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrotia.mdp.parser.TripListStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RefreshRequestBuilder;

import app.errors.ApiError;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import loading.LoadingIndicator;

import logging.Logger2;

import app.network2.RequestCallback;
import app.network2.RequestFacade;

import preferences.AppPreferences;

import strings.RemoteConfig;

import airline.auth.TokenRepository;

public final class TripRefresher implements RequestCallback {
    public static final TripRefresher INSTANCE = new TripRefresher();
    /**
     * Shared with every result handler through getRefreshCallback; null until the first
     * refreshTrip.
     */
    private static Function2<? super Boolean, ? super RefreshOutcome, Unit> refreshCallback;
    /**
     * Record locator of the latest refresh; onRequestSuccess saves the response under it.
     */
    private static String recLoc;

    private TripRefresher() {
    }

    public static final Function2<? super Boolean, ? super RefreshOutcome, Unit> getRefreshCallback() {
        return refreshCallback;
    }

    /**
     * Static bridge so handlers in this package can reach the private finishRefresh.
     */
    public static final void endRefresh(TripRefresher refresher) {
        refresher.finishRefresh();
    }

    private final void fetchTripFromDc(Context context, String lastName, String recLoc) {
        TokenRepository.INSTANCE.fetchDapiToken(new OrderFetchHandler(context, lastName, recLoc));
    }

    /**
     * Reloads the stored trip list and lets RefreshDataHandler publish it. It runs when a refresh
     * starts and again whenever a refresh ends without a normal success.
     */
    private final void finishRefresh() {
        TripListStore.INSTANCE.loadTripList(true, RefreshDataHandler.INSTANCE);
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        LoadingIndicator.setVisible(false);
        String savedRecLoc = recLoc;
        // With no stored locator, nothing is saved and the caller's callback is never invoked.
        if (savedRecLoc != null) {
            TripListStore.saveTripDataWithDefaults(TripListStore.INSTANCE, savedRecLoc, data, false, RefreshResultHandler.INSTANCE, 4, null);
        }

    }

    public final void refreshTrip(Context context, String recLoc, String lastName, Function2<? super Boolean, ? super RefreshOutcome, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Set before any request starts, because every later handler reads these statics.
        TripRefresher.refreshCallback = callback;
        TripRefresher.recLoc = recLoc;
        this.finishRefresh();
        SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
        editor.putLong("TRIP_REFRESH_START_TIME", System.currentTimeMillis());
        editor.apply();
        String tripRefreshFlow = RemoteConfig.INSTANCE.getValue("tripRefreshFlow");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Uppercasing makes the match case-insensitive, so "dc" or "Dc" also selects the token
        // flow.
        String flow = tripRefreshFlow.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(flow, "toUpperCase(...)");
        if (Intrinsics.areEqual(flow, "DC")) {
            this.fetchTripFromDc(context, lastName, recLoc);
        } else {
            RequestFacade.Companion sender = RequestFacade.Companion;
            Pair[] pairs = new Pair[5];
            Map requestData = RefreshRequestBuilder.build(context, recLoc, lastName, sender.getVersion());
            Object loggedUrl = requestData.get("REQ_URL");
            // The builder's map must contain REQ_URL and REQ_PARAMS; a missing entry throws here
            // before any request is sent.
            Intrinsics.checkNotNull(loggedUrl);
            Logger2.logMessage(loggedUrl.toString());
            pairs[0] = new Pair(RequestFacade.RequestProperty.TYPE, "FORM");
            pairs[1] = new Pair(RequestFacade.RequestProperty.METHOD, "POST");
            RequestFacade.RequestProperty property = RequestFacade.RequestProperty.URL;
            Object requestUrl = requestData.get("REQ_URL");
            Intrinsics.checkNotNull(requestUrl);
            pairs[2] = new Pair(property, requestUrl);
            property = RequestFacade.RequestProperty.POST_PARAM;
            Object requestParams = requestData.get("REQ_PARAMS");
            Intrinsics.checkNotNull(requestParams);
            pairs[3] = new Pair(property, requestParams);
            // The tag names this request in the callbacks, and this object receives the reply.
            pairs[4] = new Pair(RequestFacade.RequestProperty.REQ_TAG, "TRIP_REFRESH_REQ");
            sender.sendRequest(MapsKt.mapOf(pairs), this);
        }

    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        this.finishRefresh();
        Function2 callback = refreshCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
            callback = null;
        }

        callback.invoke(Boolean.FALSE, RefreshOutcome.Others);
        LoadingIndicator.setVisible(false);
    }
}
