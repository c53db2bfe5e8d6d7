/*
 * Sends GET requests to the DX purchase endpoints. One retrieves a single order by id, with the
 * last name as query, either blocking or asynchronously; the other lists the order previews of a
 * frequent flyer card, asynchronously only. Both go through the private buildCall, where the
 * optional request plugins may change headers, query, base URL and path. ApiClient then decodes
 * the reply into the given type and runs the reply plugins. retrieveOrder and retrieveOrderAsync
 * share retrieveOrderCall, so the required-id check runs before any network work.
 */
package com.dalrotia.dxapi.api;

import java.lang.reflect.Type;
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

import booking.model.FrequentFlyerPnrRequest;
import booking.model.OrderPreviewsReply;
import booking.model.OrderReply;
import booking.model.OrderRetrieveRequest;
import okhttp3.Call;

/** Orders: retrieve one order by id and last name, and list the order previews of a frequent flyer card. */
public class OrderApi {
    private ApiClient apiClient;
    private List<RequestPlugin> requestPlugins;
    private List<ResponsePlugin> replyPlugins;

    public OrderApi() {
        this(ApiClients.getDefaultApiClient());
    }

    public OrderApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public OrderReply retrieveOrder(OrderRetrieveRequest request) throws ApiException {
        Type returnType = new TypeToken<OrderReply>() {
        }.getType();
        // execute blocks the calling thread and returns only the decoded data; a non-2xx status or
        // an I/O error surfaces as ApiException.
        return apiClient.<OrderReply>execute(retrieveOrderCall(request), returnType, replyPlugins, ApiProvider.DAPI, "retrieveOrder").getData();
    }

    public Call retrieveOrderAsync(OrderRetrieveRequest request, final ApiCallback<OrderReply> callback) throws ApiException {
        // A missing order id throws ApiException here, synchronously, instead of reaching the
        // callback.
        Call call = retrieveOrderCall(request);
        apiClient.executeAsync(call, new TypeToken<OrderReply>() {
        }.getType(), callback, replyPlugins, ApiProvider.DAPI, "retrieveOrder");
        return call;
    }

    public Call getListOfOrderPreviewsAsync(FrequentFlyerPnrRequest request, final ApiCallback<OrderPreviewsReply> callback) throws ApiException {
        // Only the card number is required; a null company code or last name yields no pair from
        // parameterToPair and is left out of the query.
        if (request.getFrequentFlyerCardNumber() == null) {
            throw new ApiException("Missing the required parameter 'request.getFrequentFlyerCardNumber()' when calling getListOfOrderPreviews(Async)");
        }
        List<NameValuePair> queryParams = new ArrayList<>();
        // The query order is card number, company code, last name; e.g. card 123 and last name ABC
        // with no company code gives ?frequentFlyerCardNumber=123&lastName=ABC.
        queryParams.addAll(apiClient.parameterToPair("frequentFlyerCardNumber", request.getFrequentFlyerCardNumber()));
        queryParams.addAll(apiClient.parameterToPair("companyCode", request.getCompanyCode()));
        queryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        Call call = buildCall("/purchase/order-previews", queryParams);
        apiClient.executeAsync(call, new TypeToken<OrderPreviewsReply>() {
        }.getType(), callback, replyPlugins, ApiProvider.DAPI, "getListOfOrderPreviews");
        return call;
    }

    private Call retrieveOrderCall(OrderRetrieveRequest request) throws ApiException {
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveOrder(Async)");
        }
        // The id becomes the last path segment, e.g. id XY12 gives /purchase/orders/XY12; the last
        // name is the only query pair and is dropped when null.
        return buildCall("/purchase/orders/" + request.getOrderId(), new ArrayList<>(apiClient.parameterToPair("lastName", request.getLastName())));
    }

    /** A GET; the request plugins run in list order, as in AirBoundsShoppingApi, and may replace headers, query, base URL and path. */
    private Call buildCall(String path, List<NameValuePair> queryParams) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", apiClient.selectHeaderAccept(new String[]{"application/json"}));
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        if (requestPlugins != null) {
            ApiRequest apiRequest = new ApiRequest();
            // Unlike the POST in InspirationApi, the plugins start from the caller's query pairs,
            // so a plugin can read and keep them.
            apiRequest.setRequestParamsFromPair(queryParams);
            apiRequest.setBaseUrl(baseUrl);
            apiRequest.setPath(path);
            for (RequestPlugin plugin : requestPlugins) {
                apiRequest = plugin.load().transform(apiRequest);
            }
            // A non-empty plugin header map replaces the Accept default instead of adding to it.
            if (!apiRequest.headerParams.isEmpty()) headerParams = apiRequest.headerParams;
            // The plugin's params replace the caller's list only when non-empty, so a plugin that
            // removes them all leaves the original query in place.
            if (!apiRequest.requestParamsMap.isEmpty()) queryParams = new ArrayList<>(apiRequest.getRequestParams());
            if (apiRequest.getBaseUrl() != null) baseUrl = apiRequest.getBaseUrl();
            if (apiRequest.getPath() != null) path = apiRequest.getPath();
        }
        // A GET carries no body, so body is null and no Content-Type header is added.
        return apiClient.buildCall(path, "GET", queryParams, new ArrayList<>(), null, headerParams, new HashMap<>(), new String[]{}, baseUrl);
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
