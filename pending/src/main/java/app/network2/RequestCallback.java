package app.network2;

import e7.u_2;

import java.util.Map;

/**
 * Reports the outcome of a request identified by its tag, with extra parameters attached.
 */
public interface RequestCallback {
    void onRequestResponse(String tag, u_2 error, Map<RequestFacade.RequestProperty, ? extends Object> extraParameters);

    void onRequestError(String tag, String errorType, Map<RequestFacade.RequestProperty, ? extends Object> extraParameters);
}
