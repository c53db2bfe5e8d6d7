/*
 * Registers or removes a booking for notifications with a remote service, and keeps a local record
 * of which booking references are registered. updateBelow15Store reads that record and, through
 * Below15StoredDataCallback, decides whether to send anything. submitBelow15Request then fetches a
 * token, and Below15RequestCallback sends the HTTP request with this singleton as the result
 * handler. On success, onRequestSuccess rewrites the stored record through
 * Below15StoreUpdateCallback; failures are only logged, so the record changes only after a
 * success.
 */
package app.push.registration;

import app.booking.model2.TripObject;
import app.network2.RequestCallback;
import app.network2.RequestFacade;

import airline.auth.TokenRepository;

import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataExtensions;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import app.errors.ApiError;

import kotlin.text.StringsKt;

import preferences.AppPreferences;

import logging.Logger2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import org.json.JSONObject;

import strings.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class Below15Registrar implements RequestCallback {
    
    public static final Below15Registrar INSTANCE = new Below15Registrar();

    private Below15Registrar() {
    }

    /**
     * Static bridges that let the callback classes in this package reach this instance's private
     * methods.
     */
    public static final Object createHeadersStatic(Below15Registrar registrar, String dapiToken) {
        return registrar.createHeaders(dapiToken);
    }

    public static final void registerBelow15Static(Below15Registrar registrar, TripObject tripObject, String type) {
        registrar.submitBelow15Request(tripObject, type);
    }

    /**
     * The bearer token comes from the token fetch. The origin value is read from remote config on
     * every call.
     */
    private final Object createHeaders(String dapiToken) {
        return MapsKt.mapOf(
                TuplesKt.to("Content-Type", "application/json"),
                TuplesKt.to("Authorization", "Bearer " + dapiToken),
                TuplesKt.to("origin", RemoteConfig.INSTANCE.getString("origin"))
        );
    }

    /**
     * The delete body carries only what identifies the registration: booking reference, last name
     * and push token.
     */
    private final JSONObject createDeleteBody(String bookingRef, String lastName, String fcmToken) {
        return AppDataExtensions.toJsonObject(
                MapsKt.mapOf(
                        TuplesKt.to("pnr", bookingRef),
                        TuplesKt.to("lastName", lastName),
                        TuplesKt.to("firebaseToken", fcmToken)
                )
        );
    }

    /**
     * The register body adds the default locale's language tag, such as en-US, and the
     * notification types from config. The types are split on commas with no trimming, so "A,B"
     * gives ["A","B"] while "A, B" gives ["A"," B"].
     */
    private final JSONObject createRegisterBody(String bookingRef, String lastName, String fcmToken) {
        return AppDataExtensions.toJsonObject(
                MapsKt.mapOf(
                        TuplesKt.to("pnr", bookingRef),
                        TuplesKt.to("lastName", lastName),
                        TuplesKt.to("languageCode", Locale.getDefault().toLanguageTag()),
                        TuplesKt.to("firebaseToken", fcmToken),
                        TuplesKt.to("notificationTypes",
                                StringsKt.split(RemoteConfig.INSTANCE.getString("notificationTypes"), new String[]{","}, false, 0))
                )
        );
    }

    private final void submitBelow15Request(TripObject tripObject, String type) {
        // The tag carries the booking reference and type through the request so onRequestSuccess
        // can recover them, e.g. "ABC123|PUT|15_BELOW". The booking reference must not contain "|"
        // for the split to give it back intact.
        String requestTag = tripObject.getBookingRef() + "|" + type + "|15_BELOW";
        TokenRepository.INSTANCE.fetchDapiToken(new Below15RequestCallback(type, tripObject, requestTag, this));
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // The tag has the form "<bookingRef>|<type>|15_BELOW"
        List<String> parts = StringsKt.split(reqTag, new String[]{"|"}, false, 0);
        // Only the tag is used and the response body is ignored. Index 0 is the booking reference
        // and index 1 the type, which the store callback reads.
        EntryStore.instance.fetchEntry(
                "BELOW15_BOOKING_REFERENCE_DATA",
                new Below15StoreUpdateCallback(parts)
        );
    }

    public final JSONObject buildRequestBody(String type, String bookingRef, String lastName) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        SharedPreferences preferences = AppPreferences.INSTANCE.getPreferences();
        // A missing or null stored push token becomes "", so the body always carries a string
        // token.
        String defaultToken = "";
        String fcmToken = preferences.getString("FCM_TOKEN", defaultToken);
        if (fcmToken != null) {
            defaultToken = fcmToken;
        }
        // Only the exact string "DELETE" selects the delete body; any other type, including "PUT",
        // gets the register body.
        if (Intrinsics.areEqual(type, "DELETE")) {
            return createDeleteBody(bookingRef, lastName, defaultToken);
        }
        return createRegisterBody(bookingRef, lastName, defaultToken);
    }

    public final String httpMethodFor(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Follows the same rule as the body choice, so method and body always agree: "DELETE"
        // gives DELETE and everything else gives POST.
        if (!Intrinsics.areEqual(type, "DELETE")) {

            return "POST";
        }
        return "DELETE";
    }

    public final void updateBelow15Store(TripObject tripObject, String type) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(type, "type");
        String bookingDate = String.valueOf(tripObject.getBookingDate());
        
        if (bookingDate.length() == 0) {
            return;
        }
        
        // A booking with a zero date is skipped, and nothing is read or sent.
        if (tripObject.getBookingDate() == 0) {
            return;
        }
        EntryStore.instance.fetchEntry(
                "BELOW15_BOOKING_REFERENCE_DATA",
                new Below15StoredDataCallback(tripObject, type)
        );
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // Nothing is retried, and the stored record is left unchanged.
        Logger2.logError(error.toString());
    }
}
