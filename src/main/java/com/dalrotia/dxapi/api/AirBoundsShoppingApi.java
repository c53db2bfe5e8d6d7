/*
 * Sends a search request as a JSON POST to a fixed path under a configured base URL, using the
 * shared ApiClient for the HTTP work. The public entry points, blocking or callback-based, pass
 * through the validating method and then the call builder. The builder uses the request's
 * air-bounds inputs as the body and an optional lang query parameter. It lets optional request
 * plugins rewrite headers, parameters, body, base URL and path before the call is built. Reply
 * plugins are handed unchanged to the client when the call runs.
 */
package com.dalrotia.dxapi.api;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalrotia.dxapi.ApiProvider;
import com.dalrotia.dxapi.ApiConstants;
import com.dalrotia.dxapi.invoker.ApiCallback;
import com.dalrotia.dxapi.invoker.ApiClient;
import com.dalrotia.dxapi.invoker.ApiClients;
import com.dalrotia.dxapi.invoker.ApiException;
import com.dalrotia.dxapi.invoker.ApiResponse;
import com.dalrotia.dxapi.invoker.CallConfiguration;
import com.dalrotia.dxapi.invoker.NameValuePair;
import com.dalrotia.dxapi.invoker.ProgressListener;
import com.dalrotia.dxapi.plugins.ApiRequest;
import com.dalrotia.dxapi.plugins.RequestPlugin;
import com.dalrotia.dxapi.plugins.ResponsePlugin;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import booking.model.AirBoundsRequest;
import booking.model.AirBoundsResponse;

public class AirBoundsShoppingApi {
    /**
     * Stays null when the two-list constructor is used, so setApiClient must be called before any
     * request is built.
     */
    private ApiClient apiClient;
    /**
     * When null, the plugin pass is skipped entirely and the default path and base URL are used.
     */
    private List<RequestPlugin> requestPlugins;
    private List<ResponsePlugin> replyPlugins;

    public AirBoundsShoppingApi() {
        this(ApiClients.getDefaultApiClient());
    }

    /**
     * Only the inputs are required; a null lang simply omits that query parameter.
     */
    private Call airBoundsShoppingValidateBeforeCall(AirBoundsRequest request, CallConfiguration callConfiguration, ProgressListener progressListener) throws ApiException {
        if(request.getAirBoundsInputs() == null) {
            throw new ApiException("Missing the required parameter 'request.getAirBoundsInputs()' when calling airBoundsShopping(Async)");
        }
        return airBoundsShoppingCall(request, callConfiguration, progressListener);
    }

    /**
     * Discards status and headers, returning only the deserialized body from the WithHttpInfo
     * variant.
     */
    public AirBoundsResponse airBoundsShopping(AirBoundsRequest request) throws ApiException {
        ApiResponse<AirBoundsResponse> resp = airBoundsShoppingWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Returns the Call after handing it to the client, which reports the result or failure through
     * the callback.
     */
    public Call airBoundsShoppingAsync(AirBoundsRequest request, final ApiCallback<AirBoundsResponse> callback) throws ApiException {
        Call call = airBoundsShoppingValidateBeforeCall(request, null, null);
        // The anonymous TypeToken subclass captures the generic type so the client can deserialize
        // into AirBoundsResponse.
        Type localVarReturnType = new TypeToken<AirBoundsResponse>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ApiProvider.DAPI, "airBoundsShopping");
        return call;
    }

    /**
     * Only builds the Call without executing it; calling it directly bypasses the null-inputs
     * check.
     */
    public Call airBoundsShoppingCall(AirBoundsRequest request, CallConfiguration callConfiguration, ProgressListener progressListener) {
        Object localVarPostBody = request.getAirBoundsInputs();
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        final String[] localVarAccepts = {
                "application/json"
        };
        // Accept is set only when the client picks a non-null value from the list.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        String path;

        if(requestPlugins != null) {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.setRequestParamsFromPair(localVarQueryParams);
            apiRequest.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            apiRequest.setBody(localVarPostBody);
            apiRequest.setBaseUrl(baseUrl);
            apiRequest.setPath("/search/air-bounds");

            // Plugins run in list order, each receiving the previous plugin's output; the cast
            // requires every transform to return an ApiRequest.
            for(RequestPlugin plugin : requestPlugins) {
                apiRequest = (ApiRequest) plugin.load().transform(apiRequest);
            }

            // A non-empty plugin header map replaces the whole map, including the Accept and
            // Content-Type set above; an empty map keeps those defaults.
            if(!apiRequest.headerParams.isEmpty()) {
                localVarHeaderParams = apiRequest.headerParams;
            }
            // Replacement happens only for a non-empty map, so a plugin cannot remove the lang
            // parameter by emptying it.
            if(!apiRequest.requestParamsMap.isEmpty()) {
                localVarQueryParams = apiRequest.getRequestParams();
            }
            // Collection parameters are rebuilt from the plugin's map using the csv format,
            // discarding any built earlier.
            if(!apiRequest.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> query : apiRequest.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", query.getKey(), query.getValue()));
                }
            }
            // A null body, base URL or path from the plugins falls back to the value computed
            // before the plugin pass.
            if(apiRequest.getBody() != null) {
                localVarPostBody = apiRequest.getBody();
            }
            if(apiRequest.getBaseUrl() != null) {
                baseUrl = apiRequest.getBaseUrl();
            }
            if(apiRequest.getPath() != null) {
                path = apiRequest.getPath();
            }
            else {
                path = "/search/air-bounds";
            }
        } else {
             path = "/search/air-bounds";
        }

        // No authentication names are passed, so buildCall receives an empty list.
        String[] localVarAuthNames = new String[] {
        };
        return apiClient.buildCall(path, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<AirBoundsResponse> airBoundsShoppingWithHttpInfo(AirBoundsRequest request) throws ApiException {
        // The blocking path supplies no call configuration or progress listener.
        Call call = airBoundsShoppingValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AirBoundsResponse>() {
        }.getType();
        return  apiClient.execute(call, localVarReturnType, replyPlugins, ApiProvider.DAPI, "airBoundsShopping");
    }

    public ApiClient getApiClient() {
        return this.apiClient;
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void setReplyPlugins(List<ResponsePlugin> replyPlugins) {
        this.replyPlugins = replyPlugins;
    }

    public void setRequestPlugins(List<RequestPlugin> requestPlugins) {
        this.requestPlugins = requestPlugins;
    }

    /**
     * Leaves both plugin lists null, so no request or reply plugins apply.
     */
    public AirBoundsShoppingApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Plugin lists are stored as given, not copied, so later changes to them affect subsequent
     * calls.
     */
    public AirBoundsShoppingApi(ApiClient apiClient, List<RequestPlugin> requestPlugins, List<ResponsePlugin> replyPlugins) {
        this.apiClient = apiClient;
        this.requestPlugins = requestPlugins;
        this.replyPlugins = replyPlugins;
    }

    public AirBoundsShoppingApi(List<RequestPlugin> requestPlugins, List<ResponsePlugin> replyPlugins) {
        this.requestPlugins = requestPlugins;
        this.replyPlugins = replyPlugins;
    }
}
