/*
 * Opens booking or payment details in a web view from the trip pages. Each request first
 * dispatches CancelActionData and then reads the getTripType remote setting. REFX builds the URL
 * and parameters locally with TripQueryBuilder and adds profile fields before opening. Any other
 * value asks TripFetcher for the URL, the parameters and an optional message. Both paths dispatch
 * BannerViewData and then, when the context is still reachable, a navigation event to WEB_VIEW
 * with a bundle of request URL, type, source, query string and input mode; on the fetched path
 * this also needs parameters and no toast.
 */
package app.trip;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import app.eventbus.EventBus;
import app.calendar.FeatureType;
import app.events4.BannerViewData;
import app.events4.CancelActionData;
import app.events4.NavigationData;
import app.galdelix.TripFetcher;
import app.query.TripQueryBuilder;
import app.toast.ToastUtils;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.reduxAppStore.appcommon.availability.AvailabilityParams;

import strings.RemoteConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * TripWebViewLauncher to encapsulate logic for launching WebView from Trip pages
 */
public final class TripWebViewLauncher {
    /**
     * Held weakly, so the launcher does not keep a fragment's context alive; each open step reads
     * it again and returns if it is gone.
     */
    private final WeakReference<Context> contextRef;
    private final TripFetcher fetcher;

    public TripWebViewLauncher(WeakReference<Context> contextReference) {
        Intrinsics.checkNotNullParameter(contextReference, "contextReference");

        this.contextRef = contextReference;
        this.fetcher = new TripFetcher(contextReference);
    }

    /**
     * Uses an empty key and source for the arguments flagged in mask.
     */
    public static void showBookingDetails$default(TripWebViewLauncher launcher, String recLoc, String lastName, String key, String source, int mask, Object marker) {
        // Only bits 4 and 8 are read: for example, mask 12 replaces both key and source with empty
        // strings, while mask 4 keeps the given source.
        launcher.showBookingDetails(recLoc, lastName, (mask & 4) != 0 ? "" : key, (mask & 8) != 0 ? "" : source);
    }

    public final void showBookingDetails(String recLoc, String lastName, String key, String source) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(source, "source");

        EventBus.getInstance().dispatch(new CancelActionData());

        String getTripType = RemoteConfig.INSTANCE.getString("getTripType");

        // Any value other than REFX, including null, takes the TripFetcher path.
        if ("REFX".equals(getTripType)) {
            Pair<String, HashMap<String, String>> refxRequest = TripQueryBuilder.INSTANCE.buildBookingQuery(recLoc, lastName, "BOOKING_DETAILS", key);
            final String url = refxRequest.component1();
            final HashMap<String, String> params = refxRequest.component2();

            // The web view opens from this callback once profile fields are added, and it uses the
            // params map captured here, not the map passed to the callback.
            AvailabilityParams.addProfileFields(params, true, new Function1<HashMap<String, String>, Unit>() {
                @Override
                public Unit invoke(HashMap<String, String> hashMap) {
                    openWebViewRefx(url, params, key, source);
                    return Unit.INSTANCE;
                }
            });
        } else {
            fetcher.getTrip(recLoc, lastName, key, new Function3<String, Map<String, String>, String, Unit>() {
                @Override
                public Unit invoke(String url, Map<String, String> params, String message) {
                    // The key and source given to showBookingDetails are carried into the
                    // callback, so the bundle's input mode and the navigation source match the
                    // request.
                    openWebViewRequest(url, params, message, key, source);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public final void showPaymentDetails(String recLoc, String lastName) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");

        EventBus.getInstance().dispatch(new CancelActionData());

        String getTripType = RemoteConfig.INSTANCE.getString("getTripType");
        if ("REFX".equals(getTripType)) {
            // Payment details use the PAYMENT query, with the builder's defaults for the remaining
            // arguments.
            Pair<String, HashMap<String, String>> refxRequest = TripQueryBuilder.buildBookingQuery$default(TripQueryBuilder.INSTANCE, recLoc, lastName, "PAYMENT", null, 8, null);
            final String url = refxRequest.component1();
            final HashMap<String, String> params = refxRequest.component2();

            AvailabilityParams.addProfileFields(params, true, new Function1<HashMap<String, String>, Unit>() {
                @Override
                public Unit invoke(HashMap<String, String> hashMap) {
                    // Payment has no key, so the input mode is empty and the source is fixed to
                    // TRIP_PAGE.
                    openWebViewRefx(url, params, "", "TRIP_PAGE");
                    return Unit.INSTANCE;
                }
            });
        } else {
            fetcher.getPayNowTrip(recLoc, lastName, new Function3<String, Map<String, String>, String, Unit>() {
                @Override
                public Unit invoke(String url, Map<String, String> params, String message) {
                    openWebViewRequest(url, params, message, "", "TRIP_PAGE");
                    return Unit.INSTANCE;
                }
            });
        }
    }

    private void openWebViewRequest(String url, Map<String, String> params, String message, String key, String source) {
        // The banner event goes out before the context check, so it is dispatched even when the
        // web view cannot open.
        EventBus.getInstance().dispatch(new BannerViewData());
        Context context = contextRef.get();
        if (context == null) return;

        // A message is shown as a toast; the web view only opens when no toast was produced
        if (message != null && (ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, message, 1, 0, 0, 0, 56, null) != null)) {
            return;
        }

        // Without parameters nothing opens, even when no message was shown.
        if (params != null) {
            Bundle reqUrlMap = BundleKt.bundleOf(
                    TuplesKt.to("WV_REQ_URL", url),
                    TuplesKt.to("WV_TYPE", "DX"),
                    TuplesKt.to("WV_SOURCE", FeatureType.TRIP_DETAILS.getCode()),
                    TuplesKt.to("WV_REQ_PARAMS", AppDataKt.toQueryString(params)),
                    TuplesKt.to("WV_INPUT_MODE", key));

            // Navigation carries the caller's source and targets WEB_VIEW with the DX bundle.
            EventBus.getInstance().dispatch(new NavigationData(source, "WEB_VIEW", new WeakReference<AppCompatActivity>((AppCompatActivity) context), reqUrlMap));
        }
    }

    private void openWebViewRefx(String url, Map<String, String> params, String key, String source) {
        EventBus.getInstance().dispatch(new BannerViewData());
        Context context = contextRef.get();
        if (context == null) return;

        // Unlike the fetched path, this bundle marks the type REFX, uses a fixed TRIP-DETAILS
        // source and asks to hide the web view header.
        Bundle reqUrlMap = BundleKt.bundleOf(
                TuplesKt.to("WV_REQ_URL", url),
                TuplesKt.to("WV_TYPE", "REFX"),
                TuplesKt.to("WV_SOURCE", "TRIP-DETAILS"),
                TuplesKt.to("WV_REQ_PARAMS", AppDataKt.toQueryString(params)),
                TuplesKt.to("WV_INPUT_MODE", key),
                TuplesKt.to("WV_HIDE_HEADER", Boolean.TRUE));

        EventBus.getInstance().dispatch(new NavigationData(source, "WEB_VIEW", new WeakReference<AppCompatActivity>((AppCompatActivity) context), reqUrlMap));
        // The screen is tracked only after the navigation event, and only on the REFX path.
        SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.MMB_FLOW);
    }
}
