/*
 * Reports the outcome of a tagged request either as response data or as an ApiError, each with
 * extra parameters keyed by RequestProperty.
 */
package app.network2;

import app.errors.ApiError;

import java.util.Map;

public interface RequestCallback {
    void onRequestSuccess(String tag, String data, Map<RequestFacade.RequestProperty, ? extends Object> extraParameters);

    void onRequestResponse(String tag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> extraParameters);
}
