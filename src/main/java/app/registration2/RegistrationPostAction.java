/*
 * Two-argument callback handed to the token fetch. With a non-null token it builds a POST request
 * that carries the enroll JSON and an Authorization header, then sends it with the submitter as
 * the result handler. With a null token it only logs the error text.
 */
package app.registration2;

import strings.RemoteConfig;
import app.network2.RequestFacade;

import java.util.Map;

import kotlin.Unit;
import timber.log.Timber;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Receives a token or an error message and posts the enroll request when a token is present.
 */
final class RegistrationPostAction extends Lambda implements Function2 {

    final Map<String, String> selectedValues;

    final RegistrationSubmitter submitter;

    RegistrationPostAction(Map<String, String> selectedValues, RegistrationSubmitter submitter) {
        super(2);
        this.selectedValues = selectedValues;
        this.submitter = submitter;
    }

    /**
     * The token takes priority and err is read only when the token is null. In that branch the
     * submitter's completion callback is not invoked.
     */
    public final void submitRegistration(String token, String err) {
        if (token != null) {
            Pair[] pairs = new Pair[8];
            String url = RemoteConfig.INSTANCE.getValue("registerUserUrl");
            RegistrationSubmitter instance = RegistrationSubmitter.instance;
            // The static bridges reach the submitter's private builders. They yield an
            // "Authorization: Bearer <token>" header and the customersEnrollData JSON built from
            // selectedValues.
            Map headers = RegistrationSubmitter.authHeaders(instance, token);
            JSONObject body = RegistrationSubmitter.buildRequestBody(instance, selectedValues);
            RequestFacade.Companion companion = RequestFacade.Companion;
            pairs[0] = new Pair<>(RequestFacade.RequestProperty.METHOD, "POST");
            pairs[1] = new Pair<>(RequestFacade.RequestProperty.TYPE, "JSON");
            pairs[2] = new Pair<>(RequestFacade.RequestProperty.URL, url);
            pairs[3] = new Pair<>(RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED, Boolean.TRUE);
            pairs[4] = new Pair<>(RequestFacade.RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI);
            pairs[5] = new Pair<>(RequestFacade.RequestProperty.JSON_PARAM, body);
            pairs[6] = new Pair<>(RequestFacade.RequestProperty.REQUEST_HEADERS, headers);
            // This tag comes back as reqTag in the submitter's callbacks, where onRequestResponse
            // logs it.
            pairs[7] = new Pair<>(RequestFacade.RequestProperty.REQ_TAG, "REGISTRATION_FEEDBACK");
            // The map is also passed back to the callbacks as originalRequest. onRequestSuccess
            // reads JSON_PARAM from it to recover the pin.
            companion.sendRequest(MapsKt.mapOf(pairs), submitter);
        } else {
            Timber.e(err);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        submitRegistration((String) obj, (String) obj2);
        return Unit.INSTANCE;
    }
}
