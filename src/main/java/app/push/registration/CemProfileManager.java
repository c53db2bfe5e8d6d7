/*
 * Obtains or updates a push-notification profile for the user's trips. registerTripList parses the
 * trips and loadBookingData reads the stored booking references. TripListCallback compares them
 * through TripPushHelper, and PackageIdCallback picks a REGISTRATION or UPDATION request.
 * requestCemProfile then records the caller's callback and sends the POST, whose answer comes back
 * to this singleton, which saves the first profile id and reports the registered flag. Both fields
 * are static and shared by every request.
 */
package app.push.registration;

import app.booking.model2.BookingReference;
import app.booking.model2.TripObject;
import app.homepage.HomePageDataMerger;
import app.network2.RequestCallback;
import app.network2.RequestFacade;

import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataExtensions;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripPushHelper;

import com.google.gson.JsonSyntaxException;

import app.errors.ApiError;

import preferences.AppPreferences;

import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import org.json.JSONArray;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CemProfileManager implements RequestCallback {
    
    public static final CemProfileManager INSTANCE = new CemProfileManager();
    /**
     * Holds only the latest caller's callback. A second requestCemProfile before the first answer
     * arrives replaces it, so both answers go to the second callback. It is held weakly, so a
     * collected callback simply gets no result.
     */
    private static WeakReference<Function1<Boolean, Unit>> callbackRef;
    /**
     * This class only ever sets it to true, so after one success every later report passes true,
     * even one for a failed request.
     */
    private static boolean registered;

    private CemProfileManager() {
    }

    
    private final void loadBookingData(
            ArrayList<TripObject> tripList,
            Function2<? super JSONArray, ? super Boolean, Unit> callback) {
        // The holder starts with an empty BookingReference. TripListCallback uses it when nothing
        // is stored and replaces it when something is.
        Ref.ObjectRef<BookingReference> localBookingRef = new Ref.ObjectRef<>();
        localBookingRef.element = new BookingReference(null, 1, null);
        EntryStore.instance.fetchEntry(
                "BOOKING_REFERENCE_DATA",
                new TripListCallback(localBookingRef, tripList, callback)
        );
    }

    
    private final void sendProfileRequest(
            String cemRequestType,
            JSONArray pnrArray,
            String packageId) {
        // URL and body both come from TripPushHelper for the given request type. The fixed tag
        // labels the answer, but the handlers here only log it.
        RequestFacade.Companion.sendRequest(
                MapsKt.mapOf(
                        TuplesKt.to(RequestFacade.RequestProperty.URL, TripPushHelper.INSTANCE.buildEndpointUrl(cemRequestType)),
                        TuplesKt.to(RequestFacade.RequestProperty.METHOD, "POST"),
                        TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON"),
                        TuplesKt.to(
                                RequestFacade.RequestProperty.JSON_PARAM,
                                AppDataExtensions.toJsonObject(
                                        TripPushHelper.INSTANCE.buildRequestBody(cemRequestType, pnrArray, packageId)
                                        )
                        ),
                        TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, "CEM_PROFILE_ID_REQ")
                ),
                this
        );
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        try {
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            // The profileID from the response is stored only when none is stored yet, so later
            // UPDATION answers leave the first id in place. PackageIdCallback reads this key to
            // choose the request type.
            String storedProfileId = appPreferences.getPreferences().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "");
            if (storedProfileId == null || storedProfileId.length() == 0) {
                SharedPreferences.Editor editor = appPreferences.getPreferences().edit();
                editor.putString("CEM_PUSH_NOTIFICATION_PROFILE_ID", AppDataExtensions.toJsonObject(data).optString("profileID"));
                editor.apply();
            }
            registered = true;
            Logger2.log(reqTag + " -> " + data);
            WeakReference<Function1<Boolean, Unit>> ref = callbackRef;
            WeakReference<Function1<Boolean, Unit>> weakReference = null;
            
            // A missing callbackRef means requestCemProfile was never called. The Kotlin check
            // then throws, and since that exception is not a JsonSyntaxException, the catch below
            // does not take it.
            if (ref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localCallback");
            } else {
                weakReference = ref;
            }
            Function1<Boolean, Unit> function1 = (Function1<Boolean, Unit>) weakReference.get();
            if (function1 != null) {
                function1.invoke(registered);
            }
        } catch (JsonSyntaxException $e) {
            // A JsonSyntaxException thrown above is logged, and the callback gets the current flag.
            Logger2.log($e.getLocalizedMessage());
            // Unlike the path above, a missing reference here is simply skipped.
            Function1<Boolean, Unit> failedCallback = callbackRef != null ? callbackRef.get() : null;
            if (failedCallback != null) {
                failedCallback.invoke(registered);
            }
        }
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        Logger2.logError(error.toString());
        // Reports the current flag rather than a fixed false. The same uninitialised check as on
        // success applies.
        WeakReference<Function1<Boolean, Unit>> ref = callbackRef;
        WeakReference<Function1<Boolean, Unit>> weakReference = null;
        
        if (ref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localCallback");
        } else {
            weakReference = ref;
        }
        Function1<Boolean, Unit> function1 = (Function1<Boolean, Unit>) weakReference.get();
        if (function1 != null) {
            function1.invoke(registered);
        }
    }

    public final void registerTripList(String tripList, String packageId) {
        Intrinsics.checkNotNullParameter(tripList, "tripList");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        // Parsing is delegated; the trip list then goes to the stored-data read, with a callback
        // that carries packageId.
        ArrayList<TripObject> tripObjectList = HomePageDataMerger.parseTrips(tripList);
        loadBookingData(tripObjectList, new PackageIdCallback(packageId));
    }

    public final void requestCemProfile(
            String cemRequestType,
            JSONArray pnrArray,
            String packageId,
            Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(cemRequestType, "cemRequestType");
        Intrinsics.checkNotNullParameter(pnrArray, "pnrArray");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        
        // Must be set before sending, since either response handler reads it.
        callbackRef = new WeakReference<>((Function1<Boolean, Unit>) callback);
        sendProfileRequest(cemRequestType, pnrArray, packageId);
    }
}
