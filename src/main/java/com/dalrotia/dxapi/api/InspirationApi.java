/*
 * Builds and sends the low-fare calendar search as an asynchronous JSON POST to
 * /search/air-calendars on the base URL from ApiConstants. The body, headers, base URL and path
 * pass through the optional request plugins before ApiClient.buildCall. Inside
 * ApiClient.executeAsync, the reply is decoded into AirBestPricesReply and passed through the
 * reply plugins. The ApiClient comes from ApiClients by default and can be replaced with
 * setApiClient; both plugin lists stay null until set.
 */
package com.dalrotia.dxapi.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalrotia.dxapi.ApiConstants;
import com.dalrotia.dxapi.ApiProvider;
import com.dalrotia.dxapi.invoker.ApiCallback;
import com.dalrotia.dxapi.invoker.ApiClient;
import com.dalrotia.dxapi.invoker.ApiClients;
import com.dalrotia.dxapi.invoker.ApiException;
import com.dalrotia.dxapi.invoker.NameValuePair;
import com.dalrotia.dxapi.plugins.ApiRequest;
import com.dalrotia.dxapi.plugins.RequestPlugin;
import com.dalrotia.dxapi.plugins.ResponsePlugin;
import com.google.gson.reflect.TypeToken;

import booking.model.AirBestPricesReply;
import booking.model.InspirationCalendarInputs;
import okhttp3.Call;

/** Inspiration: the best prices of a route per day or month (the low-fare calendar). */
public class InspirationApi {
    private ApiClient apiClient;
    private List<RequestPlugin> requestPlugins;
    private List<ResponsePlugin> replyPlugins;

    public InspirationApi() {
        this(ApiClients.getDefaultApiClient());
    }

    public InspirationApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** POSTs the calendar inputs; the request plugins run in list order, as in AirBoundsShoppingApi. */
    public Call inspirationAirCalendarAsync(InspirationCalendarInputs inputs, final ApiCallback<AirBestPricesReply> callback) throws ApiException {
        // Only the inner inputs are checked and sent as the body; a null inputs argument itself
        // ends in a NullPointerException at this call.
        if (inputs.getInspirationCalendarInputs() == null) {
            throw new ApiException("Missing the required parameter 'inputs.getInspirationCalendarInputs()' when calling inspirationAirCalendar(Async)");
        }
        Object body = inputs.getInspirationCalendarInputs();
        List<NameValuePair> queryParams = new ArrayList<>();
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", apiClient.selectHeaderAccept(new String[]{"application/json"}));
        headerParams.put("Content-Type", apiClient.selectHeaderContentType(new String[]{"application/json"}));
        // Read on each call, so a later setSDKBaseInformation changes where new calls go.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        String path = "/search/air-calendars";
        // With no request plugins set, the defaults above go out unchanged.
        if (requestPlugins != null) {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.setBody(body);
            apiRequest.setBaseUrl(baseUrl);
            apiRequest.setPath(path);
            for (RequestPlugin plugin : requestPlugins) {
                // Each plugin receives the previous plugin's output, so a later plugin sees and
                // can override what an earlier one set.
                apiRequest = plugin.load().transform(apiRequest);
            }
            // Plugin values replace the defaults only where present: a non-empty header map
            // replaces all default headers, Accept and Content-Type included, rather than merging,
            // while an empty map keeps the defaults.
            if (!apiRequest.headerParams.isEmpty()) headerParams = apiRequest.headerParams;
            // The request starts with no query params, so this only takes effect when a plugin
            // added some.
            if (!apiRequest.requestParamsMap.isEmpty()) queryParams = new ArrayList<>(apiRequest.getRequestParams());
            if (apiRequest.getBody() != null) body = apiRequest.getBody();
            if (apiRequest.getBaseUrl() != null) baseUrl = apiRequest.getBaseUrl();
            if (apiRequest.getPath() != null) path = apiRequest.getPath();
        }
        // No collection query params, form params or auth names are used; buildCall serialises the
        // body to JSON because Content-Type is JSON.
        Call call = apiClient.buildCall(path, "POST", queryParams, new ArrayList<>(), body, headerParams, new HashMap<>(), new String[]{}, baseUrl);
        apiClient.executeAsync(call, new TypeToken<AirBestPricesReply>() {
        }.getType(), callback, replyPlugins, ApiProvider.DAPI, "inspirationAirCalendar");
        // The result arrives through the callback; the returned Call lets the caller cancel the
        // request.
        return call;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public List<RequestPlugin> getRequestPlugins() {
        return requestPlugins;
    }

    public void setRequestPlugins(List<RequestPlugin> requestPlugins) {
        this.requestPlugins = requestPlugins;
    }

    public void setReplyPlugins(List<ResponsePlugin> replyPlugins) {
        this.replyPlugins = replyPlugins;
    }
}
