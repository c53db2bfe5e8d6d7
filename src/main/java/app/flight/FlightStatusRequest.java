/*
 * Sends a flight-status lookup as a JSON POST and hands the parsed flights to a caller-supplied
 * function. fetchFlightStatus shows a loading dialog, stores the callback and builds the body and
 * bearer header from remote config. It then passes this object to RequestFacade as the
 * RequestCallback, and the facade later calls onRequestSuccess or onRequestResponse. Both outcomes
 * dismiss the dialog. Success passes the sorted flights, or an empty list, to the stored callback.
 * Failure logs the error and shows a toast, and the callback is not invoked. Each fetch overwrites
 * the callback field, so overlapping fetches on one instance all report to the last one set.
 */
package app.flight;

import app.model2.Flight;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;
import app.toast.ToastUtils;

import com.dalrotia.mdp.flightStatus.utils.FlightStatusUtils;

import strings.RemoteConfig;

import app.errors.ApiError;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class FlightStatusRequest implements RequestCallback {

    /**
     * Held weakly so a pending request does not keep the context reachable. It is read again when
     * an error toast is needed.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Null when no context was given or it was already collected, in which case setLoading does
     * nothing.
     */
    private final LoadingDialog loader;
    private final String requestTag = "FLIGHT_STATUS";

    private Function1<? super List<Flight>, Unit> callback;

    public FlightStatusRequest(Context context) {
        contextRef = context != null ? new WeakReference<Context>(context) : null;
        Context ctx = contextRef != null ? contextRef.get() : null;
        loader = ctx != null ? new LoadingDialog(ctx) : null;
    }

    private Map<String, String> buildHeaders() {
        String prefix = "Bearer ";
        String token = RemoteConfig.INSTANCE.getConfigValue("flightStatusBearerToken");
        // Yields a single-entry map whose Authorization value is the prefix followed by the
        // configured token.
        return MapsKt.mapOf(TuplesKt.to("Authorization", prefix + token));
    }

    private JSONObject buildBody(String origin, String destination, String carrierCode, String flightNumber, String date)
            throws JSONException {
        // The five fields are nested under a top-level flight key rather than placed at the root.
        JSONObject json = new JSONObject();
        JSONObject flight = new JSONObject();
        flight.put("date", date);
        flight.put("flightNumber", flightNumber);
        flight.put("carrierCode", carrierCode);
        flight.put("origin", origin);
        flight.put("destination", destination);
        Unit unit = Unit.INSTANCE;
        json.put("flight", flight);
        return json;
    }

    private void setLoading(boolean isLoading) {
        LoadingDialog loftLoader = loader;
        if (loftLoader == null) return;
        if (isLoading) {
            String msg = RemoteConfig.INSTANCE.getTranslation("tx_merciapps_loading");
            loftLoader.show(msg);
        } else {
            loftLoader.dismiss();
        }
    }

    public final void fetchFlightStatus(final String arrCode, final String depCode, final String carrierCode,
                                  final String flightNumber, final String date, Function1<? super List<Flight>, Unit> callback)
            throws JSONException {
        // The dialog stays up until one of the two response methods dismisses it.
        setLoading(true);
        this.callback = callback;

        String route = RemoteConfig.INSTANCE.getConfigValue("flightStatusUrl");
        // depCode becomes origin and arrCode becomes destination, following buildBody's parameter
        // order rather than this method's.
        JSONObject body = buildBody(depCode, arrCode, carrierCode, flightNumber, date);
        Map<String, String> headers = buildHeaders();

        // Every request uses the same tag and has the token flag set to false, and this instance
        // receives the outcome.
        RequestFacade.Companion.sendRequest(
                MapsKt.mapOf(
                        TuplesKt.to(RequestProperty.METHOD, "POST"),
                        TuplesKt.to(RequestProperty.TYPE, "JSON"),
                        TuplesKt.to(RequestProperty.URL, route),
                        TuplesKt.to(RequestProperty.DISTIL_TOKEN_NEEDED, false),
                        TuplesKt.to(RequestProperty.JSON_PARAM, body),
                        TuplesKt.to(RequestProperty.REQUEST_HEADERS, headers),
                        TuplesKt.to(RequestProperty.REQ_TAG, requestTag)
                ),
                this
        );
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ? extends Object> originalRequest) {
        List<Flight> flights = FlightStatusUtils.parseFlights(data);
        List<Flight> sortedFlights = FlightStatusUtils.sortFlightsByDeparture(flights);
        setLoading(false);

        // Emptiness is checked on the unsorted list, but the sorted list is what gets passed. With
        // no flights the callback still runs, receiving an empty list.
        if (!flights.isEmpty() && callback != null) {
            callback.invoke(sortedFlights);
        } else if (callback != null) {
            callback.invoke(CollectionsKt.emptyList());
        }
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ? extends Object> originalRequest) {
        Logger2.log("Flight status failed with error: " + error);
        setLoading(false);
        // The toast is skipped when no context was given or it has since been collected.
        Context ctx = contextRef != null ? contextRef.get() : null;
        if (ctx != null) {
            String errorMsg = RemoteConfig.INSTANCE.getTranslation(
                    "tx_flight_status_error_msg"
            );
            ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, ctx, errorMsg, 1, 0, 0, 0, 56, null);
        }
    }
}
