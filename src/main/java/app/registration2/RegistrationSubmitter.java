/*
 * Runs a registration request. submit stores the completion callback in a static field and fetches
 * a DAPI token; the token callback then posts the JSON enroll request with this singleton as its
 * result handler. On success it reads the card number from the response and the pin from the
 * request's own JSON, and reports true. On an error response it decodes the body as UTF-8 and
 * reports false with the first error code. Every call shares the one callback field, so a later
 * submit replaces the callback that an earlier pending request will use.
 */
package app.registration2;

import kotlin.text.Charsets;

import airline.auth.TokenRepository;

import app.network2.RequestCallback;
import app.network2.RequestFacade;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import com.android.volley.NetworkResponse;
import timber.log.Timber;
import app.errors.ApiError;

import java.util.Map;

import kotlin.Unit;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Submits the registration form data and dispatches the outcome to a callback.
 */
public final class RegistrationSubmitter implements RequestCallback {

    /**
     * The only instance, since the constructor is private. RegistrationPostAction passes it to the
     * static bridges.
     */
    public static final RegistrationSubmitter instance = new RegistrationSubmitter();

    // Set by submit before the request is sent; read by the request callbacks.
    private static Function4<? super Boolean, ? super String, ? super String, ? super String, Unit> onRegistrationComplete;

    /** Fetches a token, then posts the enroll request. */
    public final void submit(Map<String, String> selectedValues, Function4<? super Boolean, ? super String, ? super String, ? super String, Unit> callback) {
        // Set before the fetch starts so that either result handler finds it. If submit never ran,
        // the handlers throw instead.
        onRegistrationComplete = callback;

        TokenRepository.INSTANCE.fetchDapiToken(new RegistrationPostAction(selectedValues, this));
    }

    public static final Map authHeaders(RegistrationSubmitter submitter, String token) {
        return submitter.buildAuthHeaders(token);
    }

    public static final JSONObject buildRequestBody(RegistrationSubmitter submitter, Map selectedValues) {
        return submitter.buildEnrollJson(selectedValues);
    }

    private Map<String, String> buildAuthHeaders(String token) {
        // For example, the token "abc" yields the single header "Authorization: Bearer abc".
        Map mapOf = MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer " + token));
        return mapOf;
    }

    /**
     * Builds {"customersEnrollData":[{...}]} with one customer object. A missing map key gives
     * null, and org.json's put with null removes the key, so absent fields are left out. Any
     * failure is rethrown unchanged through sneakyThrow.
     */
    private JSONObject buildEnrollJson(Map<String, String> selectedValues) {
        try {
            JSONObject customerObj = new JSONObject();
            customerObj.put("firstName", selectedValues.get("FIRST_NAME"));
            customerObj.put("surname", selectedValues.get("LAST_NAME"));
            customerObj.put("birthDate", selectedValues.get("DATE_OF_BIRTH"));
            customerObj.put("gender", selectedValues.get("GENDER"));
            customerObj.put("title", selectedValues.get("TITLE"));
            customerObj.put("personalEmailAddress", selectedValues.get("EMAIL"));
            customerObj.put("pin", selectedValues.get("PASSWORD"));
            CharSequence countryCode = selectedValues.get("COUNTRY_CODE");
            String areaCode;
            // For example, "+1-868" gives "1868". A value with no digits gives an empty areaCode
            // rather than null.
            if (countryCode != null) {
                // Keep only the digits of the country code.
                StringBuilder digits = new StringBuilder();
                int length = countryCode.length();
                for (int i = 0; i < length; i++) {
                    char c = countryCode.charAt(i);
                    if (Character.isDigit(c)) {
                        digits.append(c);
                    }
                }
                areaCode = digits.toString();
            } else {
                areaCode = null;
            }
            customerObj.put("areaCode", areaCode);
            customerObj.put("homePhoneNumber", selectedValues.get("PHONE"));
            JSONArray customerArray = new JSONArray().put(customerObj);
            JSONObject root = new JSONObject();
            root.put("customersEnrollData", customerArray);
            return root;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** @return The 'code' of the first API error, or null if the response is not parseable. */
    public final String parseErrorCode(String errorJson) {
        String code;
        code = null;
        try {
            // Text that is not a JSON object, such as an empty body, throws and is turned into a
            // null code.
            JSONArray errorsArray = new JSONObject(errorJson).optJSONArray("errors");
            // For example, {"errors":[{"code":"E1"}]} gives "E1". No errors array or no first
            // entry gives null, and a first entry without a code gives "".
            code = errorsArray != null ? errorsArray.optJSONObject(0) != null ? errorsArray.optJSONObject(0).optString("code") : null : null;
        } catch (JSONException e) {
            code = null;
        }
        return code;
    }

    /** Reads the card number from the response and the PIN from the original request, then reports success. */
    @Override
    public void onRequestSuccess(String reqTag, String responseData, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        String publicId;
        String cardNumber;
        JSONArray dataArray = AppDataKt.toJSON(responseData, null, 1, null).optJSONArray("data");
        publicId = null;
        // Walks data[0].frequentFlyerCardProfile.frequentFlyerCard.cardNumber. Any missing level
        // gives null; a card object without cardNumber gives "".
        cardNumber = dataArray != null ? dataArray.optJSONObject(0) != null ? dataArray.optJSONObject(0).optJSONObject("frequentFlyerCardProfile") != null ? dataArray.optJSONObject(0).optJSONObject("frequentFlyerCardProfile").optJSONObject("frequentFlyerCard") != null ? dataArray.optJSONObject(0).optJSONObject("frequentFlyerCardProfile").optJSONObject("frequentFlyerCard").optString("cardNumber") : null : null : null : null;
        // The pin is read back from this request's own map, so each response pairs with its own
        // request's pin. String.valueOf turns the stored JSONObject into JSON text.
        String requestJson = String.valueOf(originalRequest.get(RequestFacade.RequestProperty.JSON_PARAM));
        JSONArray customersArray;
        try {
            customersArray = new JSONObject(requestJson).optJSONArray("customersEnrollData");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        String pin;
        pin = customersArray != null ? customersArray.optJSONObject(0) != null ? customersArray.optJSONObject(0).optString("pin") : null : null;
        Function4<? super Boolean, ? super String, ? super String, ? super String, Unit> callback = onRegistrationComplete;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onRegistrationComplete");
            callback = null;
        }
        // Success reports true with the card number and pin; publicId is null on this path.
        callback.invoke(Boolean.TRUE, cardNumber, pin, publicId);
    }

    /** Extracts the error code from the response and dispatches it to the completion callback. */
    @Override
    public void onRequestResponse(String reqTag, ApiError apiError, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Timber.e("%s%s", reqTag + " - ", apiError.toString());
        NetworkResponse responseBody = apiError.networkResponse;
        // With no network response or no data, the text stays empty and parseErrorCode returns
        // null.
        byte[] bytes = responseBody != null ? responseBody.data : null;
        String string = "";
        if (bytes != null) {
            String str = new String(bytes, Charsets.UTF_8);
            if (str != null) {
                string = str;
            }
        }
        Function4<? super Boolean, ? super String, ? super String, ? super String, Unit> callback = onRegistrationComplete;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onRegistrationComplete");
            callback = null;
        }
        // Failure reports false with a null card number and pin, and the parsed error code last.
        callback.invoke(Boolean.FALSE, null, null, parseErrorCode(string));
    }

    private RegistrationSubmitter() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
