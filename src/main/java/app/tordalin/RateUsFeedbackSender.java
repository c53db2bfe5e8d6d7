/*
 * Sends rate-us feedback as a JSON POST through RequestFacade and reports the outcome to a
 * caller-supplied callback as a Boolean. submitFeedback stores the callback in a static slot,
 * builds a payload nested under "values" and a bearer header from RemoteConfig, then passes this
 * singleton as the RequestCallback. The facade later calls onRequestSuccess, which hands true to
 * the stored callback, or onRequestResponse, which logs the error and hands false. submitFeedback
 * must run before either of those methods, or the empty slot raises an uninitialized-property
 * exception.
 */
package app.tordalin;

import app.errors.ApiError;
import logging.Logger2;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;

import android.os.Build;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.RemoteConfig;

public final class RateUsFeedbackSender implements RequestCallback {
    /**
     * Every call shares this slot: a second submitFeedback made before the first reply arrives
     * replaces it, so both replies reach the newer callback.
     */
    private static Function1<? super Boolean, Unit> feedbackCallback;

    public static final RateUsFeedbackSender INSTANCE = new RateUsFeedbackSender();

    private RateUsFeedbackSender() {
    }

    private final Map<String, String> authHeaders() {
        return MapsKt.mapOf(
                TuplesKt.to("Authorization",
                "Bearer " + RemoteConfig.Companion.getValue( "rateUsApiKey"))
        );
    }

    /**
     * Omits id_safar_flyer and email when their arguments are null; every other key is always
     * written, with the fixed object from deviceInfo as os.
     */
    private final JSONObject buildPayload(JSONObject starRating, JSONArray selectedOptions, String comment, Integer frequentFlyerId, String email) throws JSONException {
        JSONObject values = new JSONObject();
        if (frequentFlyerId != null) {
            values.put("id_safar_flyer", frequentFlyerId.intValue());
        }
        if (email != null) {
            values.put("email", email);
        }
        values.put("rate", starRating);
        values.put("os", INSTANCE.deviceInfo());
        values.put("comment", comment);
        values.put("category", selectedOptions);
        values.put("os_version", Build.VERSION.RELEASE);
        values.put("app_version", RequestFacade.Companion.getVersion());

        JSONObject root = new JSONObject();
        root.put("values", values);
        return root;
    }

    private final JSONObject deviceInfo() {
        return new JSONObject(MapsKt.mapOf(TuplesKt.to("id", "1"), TuplesKt.to("name", "Android"), TuplesKt.to("type", "option")));
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // The slot is empty only if no submitFeedback ran first; in that case the Kotlin lateinit
        // exception is thrown and no callback runs.
        Function1<? super Boolean, Unit> function1 = feedbackCallback;
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateUsFeedbackCallback");
            function1 = null;
        }
        function1.invoke(Boolean.TRUE);
    }

    public final void submitFeedback(JSONObject starRating, JSONArray selectedOptions, String comment, Integer frequentFlyerId, String email, Function1<? super Boolean, Unit> callback) throws JSONException {
        Intrinsics.checkNotNullParameter(starRating, "starRating");
        Intrinsics.checkNotNullParameter(selectedOptions, "selectedOptions");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(callback, "callback");
        
        // Stored before sendRequest, so the slot is already filled when either response method
        // reads it.
        feedbackCallback = callback;
        
        // buildPayload runs while this map is being built, so a JSONException stops the request
        // after the callback has already been replaced.
        RequestFacade.Companion.sendRequest(MapsKt.mapOf(
            TuplesKt.to(RequestProperty.METHOD, "POST"),
            TuplesKt.to(RequestProperty.TYPE, "JSON"),
            TuplesKt.to(RequestProperty.URL, RemoteConfig.Companion.getValue( "rateUsFeedbackUrl")),
            TuplesKt.to(RequestProperty.JSON_PARAM, buildPayload(starRating, selectedOptions, comment, frequentFlyerId, email)),
            TuplesKt.to(RequestProperty.REQUEST_HEADERS, authHeaders()),
            TuplesKt.to(RequestProperty.REQ_TAG, "RATE_US_FEEDBACK")
        ), this);
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // Logs the tag, a dash and the error's toString, for example "RATE_US_FEEDBACK - "
        // followed by the error text, then reports failure.
        Logger2.log(String.format("%s%s", reqTag + " - ", error.toString()));
        Function1<? super Boolean, Unit> function1 = feedbackCallback;
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateUsFeedbackCallback");
            function1 = null;
        }
        function1.invoke(Boolean.FALSE);
    }
}
