package com.dalrotia.dxapi.api;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import booking.model.CatalogueFromCartRequest;
import booking.model.CatalogueFromJourneyRequest;
import booking.model.CatalogueFromJourneyResponse;
import booking.model.CatalogueResponse;
import booking.model.ServicesCatalogueRequest;
import com.dalrotia.dxapi.ApiConstants;
import com.dalrotia.dxapi.ApiProvider;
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

public class ServicesCatalogueApi {
  private ApiClient apiClient;
  private List<RequestPlugin> requestPlugins;
  private List<ResponsePlugin> replyPlugins;

  /**
   * Uses the shared default client. Both plugin lists stay null, so no request transform pass runs
   * and null reply plugins are passed to execute.
   */
  public ServicesCatalogueApi() {
    this(ApiClients.getDefaultApiClient());
  }

  public ServicesCatalogueApi(ApiClient apiClient, List<RequestPlugin> requestPlugins, List<ResponsePlugin> replyPlugins) {
    this.apiClient = apiClient;
    this.requestPlugins = requestPlugins;
    this.replyPlugins = replyPlugins;
  }

  /**
   * Plugin lists stay null until they are set through the setters.
   */
  public ServicesCatalogueApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * apiClient stays null here. Every builder dereferences it, so setApiClient must be called
   * before any request is made.
   */
  public ServicesCatalogueApi(List<RequestPlugin> requestPlugins, List<ResponsePlugin> replyPlugins) {
    this.requestPlugins = requestPlugins;
    this.replyPlugins = replyPlugins;
  }

  private Call servicesCatalogueFromCartValidateBeforeCall(CatalogueFromCartRequest request, CallConfiguration callConfiguration, ProgressListener progressListener) throws ApiException {
    // A null request fails here with NullPointerException rather than ApiException. The id check
    // runs before the call is built, so no plugin ever sees a request without its cart id.
    if (request.getCartId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getCartId()' when calling servicesCatalogueFromCart(Async)");
    }
    return servicesCatalogueFromCartCall(request, callConfiguration, progressListener);
  }

  private Call servicesCatalogueFromJourneyValidateBeforeCall(CatalogueFromJourneyRequest request, CallConfiguration callConfiguration, ProgressListener progressListener) throws ApiException {
    // Same rule as the cart check. A null request throws NullPointerException, and a missing
    // journey id stops the call before it is built.
    if (request.getJourneyId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getJourneyId()' when calling servicesCatalogueFromJourney(Async)");
    }
    return servicesCatalogueFromJourneyCall(request, callConfiguration, progressListener);
  }

  private Call servicesCatalogueFromOrderValidateBeforeCall(ServicesCatalogueRequest request, CallConfiguration callConfiguration, ProgressListener progressListener) throws ApiException {
    // Same rule as the cart check. A null request throws NullPointerException, and a missing order
    // id stops the call before it is built.
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling servicesCatalogueFromOrder(Async)");
    }
    return servicesCatalogueFromOrderCall(request, callConfiguration, progressListener);
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * Retrieves the services catalogue for a cart.
   * @param request The request object (required)
   * @return CatalogueResponse
   * @throws ApiException if fails to make API call
   */
  public CatalogueResponse servicesCatalogueFromCart(CatalogueFromCartRequest request) throws ApiException {
    // Returns only the deserialized body. Status and headers are available from the WithHttpInfo
    // variant.
    return servicesCatalogueFromCartWithHttpInfo(request).getData();
  }

  /**
   * Retrieves the services catalogue for a cart asynchronously.
   * @param request The request object (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException if the required cart id is missing
   */
  public Call servicesCatalogueFromCartAsync(CatalogueFromCartRequest request, final ApiCallback<CatalogueResponse> callback) throws ApiException {
    // Only the validation step can throw here. The returned call is the same one handed to
    // executeAsync, and its outcome goes to the callback.
    Call call = servicesCatalogueFromCartValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<CatalogueResponse>(){}.getType();
    // ApiProvider.DAPI and the operation name are passed to the client together with the reply
    // plugins.
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins,ApiProvider.DAPI,"servicesCatalogueFromCart");
    return call;
  }

  /**
   * Builds the call that retrieves the services catalogue for a cart.
   * @param request The request object (required)
   * @param callConfiguration Per Call configuration
   * @param progressListener Progress listener
   * @return The request call
   */
  public Call servicesCatalogueFromCartCall(CatalogueFromCartRequest request, final CallConfiguration callConfiguration, final ProgressListener progressListener) {
    // Default base URL for all three catalogue operations. A request plugin may replace both it
    // and the path.
    String basePath = ApiConstants.DAPI_BASE_URL;

    String localVarPath = "/shopping/services/by-cart";
    List<NameValuePair> queryParams = new ArrayList<>();
    List<NameValuePair> collectionQueryParams = new ArrayList<>();
    // Optional parameters that are null are left out of the query entirely rather than sent empty.
    if (request.getCartId() != null)
      queryParams.addAll(apiClient.parameterToPair("cartId", request.getCartId()));
    if (request.getAirOfferId() != null)
      queryParams.addAll(apiClient.parameterToPair("airOfferId", request.getAirOfferId()));
    // Tags go into the separate collection list in csv format, so a list of two tags yields one
    // comma-joined tags value.
    if (request.getTags() != null)
      collectionQueryParams.addAll(apiClient.parameterToPairs("csv", "tags", request.getTags()));
    if (request.getCatalogueType() != null)
      queryParams.addAll(apiClient.parameterToPair("catalogueType", request.getCatalogueType()));
    if (request.getLang() != null)
      queryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getPromotionCode() != null)
      queryParams.addAll(apiClient.parameterToPair("promotionCode", request.getPromotionCode()));
    if (request.getPromotionAirlineCode() != null)
      queryParams.addAll(apiClient.parameterToPair("promotionAirlineCode", request.getPromotionAirlineCode()));
    if (request.isEnableBundleDiscountRules() != null)
      queryParams.addAll(apiClient.parameterToPair("enableBundleDiscountRules", request.isEnableBundleDiscountRules()));

    Map<String, String> localVarHeaderParams = new HashMap<>();

    Map<String, Object> localVarFormParams = new HashMap<>();

    final String[] localVarAccepts = {
        "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
        "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    // Content-Type is always set, even for this bodiless GET. Accept is added only when one was
    // selected.
    localVarHeaderParams.put("Content-Type", localVarContentType);
    String localVarMethod = "GET";
    Object localVarPostBody = null;
    // The plugin pass runs only when requestPlugins is non-null. An empty list still round-trips
    // the parameters through ApiRequest, with no plugin applied.
    if(requestPlugins!=null){
      ApiRequest apiRequest = new ApiRequest();
      apiRequest.setRequestParamsFromPair(queryParams);
      apiRequest.addPairsToCollectionParamsList(collectionQueryParams);
      apiRequest.setBody(null);
      apiRequest.setBaseUrl(basePath);
      apiRequest.setPath(localVarPath);
      // Plugins run in list order, and each one receives the previous one's output. The result
      // must be an ApiRequest, or the cast throws ClassCastException.
      for (RequestPlugin plugin: requestPlugins) {
        apiRequest = (ApiRequest) plugin.load().transform(apiRequest);
      }
      // A non-empty header map from the plugins replaces the defaults wholesale, so the Accept and
      // Content-Type entries set above are dropped unless a plugin carries them over. An empty map
      // keeps the defaults.
      if(!apiRequest.headerParams.isEmpty()){
        localVarHeaderParams = apiRequest.headerParams;
      }
      // Query parameters are taken from the plugins only when their map is non-empty, so no plugin
      // can remove every query parameter. An empty result falls back to the list built above.
      if(!apiRequest.requestParamsMap.isEmpty()){
        queryParams = apiRequest.getRequestParams();
      }
      // Collection parameters are rebuilt from the plugin output, and every entry is sent in csv
      // format, whatever format it had before.
      if(!apiRequest.requestParamsList.isEmpty()){
        collectionQueryParams.clear();
        for (Map.Entry<String, java.util.List<java.lang.String>> entry: apiRequest.getRequestParamsList().entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // A plugin may attach a body even though the method stays GET. A null body from the plugins
      // keeps the request bodiless.
      if(apiRequest.getBody()!=null){
        localVarPostBody = apiRequest.getBody();
      }
      // A plugin may redirect the call to another base URL or path. A null value keeps the
      // defaults set at the top of the method.
      if(apiRequest.getBaseUrl()!=null){
        basePath = apiRequest.getBaseUrl();
      }
      if(apiRequest.getPath()!=null){
        localVarPath = apiRequest.getPath();
      }
    }
    // No auth scheme names are passed, so buildCall applies none for this operation.
    String[] localVarAuthNames = new String[] {};
    return apiClient.buildCall(localVarPath, localVarMethod, queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);

  }

  /**
   * Retrieves the services catalogue for a cart, with HTTP details.
   * @param request The request object (required)
   * @return ApiResponse&lt;CatalogueResponse&gt;
   * @throws ApiException if fails to make API call
   */
  public ApiResponse<CatalogueResponse> servicesCatalogueFromCartWithHttpInfo(CatalogueFromCartRequest request) throws ApiException {
    // Validation comes before execution, so a missing cart id raises ApiException before any
    // request is sent.
    Call call = servicesCatalogueFromCartValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<CatalogueResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins,ApiProvider.DAPI,"servicesCatalogueFromCart");
  }

  /**
   * Retrieves the services catalogue for a journey.
   * @param request The request object (required)
   * @return CatalogueFromJourneyResponse
   * @throws ApiException if fails to make API call
   */
  public CatalogueFromJourneyResponse servicesCatalogueFromJourney(CatalogueFromJourneyRequest request) throws ApiException {
    return servicesCatalogueFromJourneyWithHttpInfo(request).getData();
  }

  /**
   * Retrieves the services catalogue for a journey asynchronously.
   * @param request The request object (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException if the required journey id is missing
   */
  public Call servicesCatalogueFromJourneyAsync(CatalogueFromJourneyRequest request, final ApiCallback<CatalogueFromJourneyResponse> callback) throws ApiException {
    Call call = servicesCatalogueFromJourneyValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<CatalogueFromJourneyResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins,ApiProvider.DAPI,"servicesCatalogueFromJourney");
    return call;
  }

  /**
   * Builds the call that retrieves the services catalogue for a journey.
   * @param request The request object (required)
   * @param callConfiguration Per Call configuration
   * @param progressListener Progress listener
   * @return The request call
   */
  public Call servicesCatalogueFromJourneyCall(CatalogueFromJourneyRequest request, final CallConfiguration callConfiguration, final ProgressListener progressListener) {
    // Follows the same parameter and plugin rules as the cart builder. Only journeyId, tags and
    // catalogueType are sent.
    String basePath = ApiConstants.DAPI_BASE_URL;

    String localVarPath = "/shopping/services/by-journey";
    List<NameValuePair> queryParams = new ArrayList<>();
    List<NameValuePair> collectionQueryParams = new ArrayList<>();
    if (request.getJourneyId() != null)
      queryParams.addAll(apiClient.parameterToPair("journeyId", request.getJourneyId()));
    if (request.getTags() != null)
      collectionQueryParams.addAll(apiClient.parameterToPairs("csv", "tags", request.getTags()));
    if (request.getCatalogueType() != null)
      queryParams.addAll(apiClient.parameterToPair("catalogueType", request.getCatalogueType()));

    Map<String, String> localVarHeaderParams = new HashMap<>();

    Map<String, Object> localVarFormParams = new HashMap<>();

    final String[] localVarAccepts = {
        "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
        "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);
    String localVarMethod = "GET";
    Object localVarPostBody = null;
    if(requestPlugins!=null){
      ApiRequest apiRequest = new ApiRequest();
      apiRequest.setRequestParamsFromPair(queryParams);
      apiRequest.addPairsToCollectionParamsList(collectionQueryParams);
      apiRequest.setBody(null);
      apiRequest.setBaseUrl(basePath);
      apiRequest.setPath(localVarPath);
      for (RequestPlugin plugin: requestPlugins) {
        apiRequest = (ApiRequest) plugin.load().transform(apiRequest);
      }
      if(!apiRequest.headerParams.isEmpty()){
        localVarHeaderParams = apiRequest.headerParams;
      }
      if(!apiRequest.requestParamsMap.isEmpty()){
        queryParams = apiRequest.getRequestParams();
      }
      if(!apiRequest.requestParamsList.isEmpty()){
        collectionQueryParams.clear();
        for (Map.Entry<String, java.util.List<java.lang.String>> entry: apiRequest.getRequestParamsList().entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if(apiRequest.getBody()!=null){
        localVarPostBody = apiRequest.getBody();
      }
      if(apiRequest.getBaseUrl()!=null){
        basePath = apiRequest.getBaseUrl();
      }
      if(apiRequest.getPath()!=null){
        localVarPath = apiRequest.getPath();
      }
    }
    String[] localVarAuthNames = new String[] {};
    return apiClient.buildCall(localVarPath, localVarMethod, queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);

  }

  /**
   * Retrieves the services catalogue for a journey, with HTTP details.
   * @param request The request object (required)
   * @return ApiResponse&lt;CatalogueFromJourneyResponse&gt;
   * @throws ApiException if fails to make API call
   */
  public ApiResponse<CatalogueFromJourneyResponse> servicesCatalogueFromJourneyWithHttpInfo(CatalogueFromJourneyRequest request) throws ApiException {
    // A missing journey id raises ApiException before any request is sent.
    Call call = servicesCatalogueFromJourneyValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<CatalogueFromJourneyResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins,ApiProvider.DAPI,"servicesCatalogueFromJourney");
  }

  /**
   * Retrieves the services catalogue for an existing order.
   * @param request The request object (required)
   * @return CatalogueResponse
   * @throws ApiException if fails to make API call
   */
  public CatalogueResponse servicesCatalogueFromOrder(ServicesCatalogueRequest request) throws ApiException {
    return servicesCatalogueFromOrderWithHttpInfo(request).getData();
  }

  /**
   * Retrieves the services catalogue for an existing order asynchronously.
   * @param request The request object (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException if the required order id is missing
   */
  public Call servicesCatalogueFromOrderAsync(ServicesCatalogueRequest request, final ApiCallback<CatalogueResponse> callback) throws ApiException {
    Call call = servicesCatalogueFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<CatalogueResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins,ApiProvider.DAPI,"servicesCatalogueFromOrder");
    return call;
  }

  /**
   * Builds the call that retrieves the services catalogue for an existing order.
   * @param request The request object (required)
   * @param callConfiguration Per Call configuration
   * @param progressListener Progress listener
   * @return The request call
   */
  public Call servicesCatalogueFromOrderCall(ServicesCatalogueRequest request, final CallConfiguration callConfiguration, final ProgressListener progressListener) {
    // Follows the same parameter and plugin rules as the cart builder. The customer fields
    // (lastName, frequent flyer data, companyCode) are added only when they are non-null.
    String basePath = ApiConstants.DAPI_BASE_URL;

    String localVarPath = "/shopping/services/by-order";
    List<NameValuePair> queryParams = new ArrayList<>();
    List<NameValuePair> collectionQueryParams = new ArrayList<>();
    if (request.getOrderId() != null)
      queryParams.addAll(apiClient.parameterToPair("orderId", request.getOrderId()));
    if (request.getTags() != null)
      collectionQueryParams.addAll(apiClient.parameterToPairs("csv", "tags", request.getTags()));
    if (request.getCatalogueType() != null)
      queryParams.addAll(apiClient.parameterToPair("catalogueType", request.getCatalogueType()));
    if (request.getLang() != null)
      queryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getPromotionCode() != null)
      queryParams.addAll(apiClient.parameterToPair("promotionCode", request.getPromotionCode()));
    if (request.getPromotionAirlineCode() != null)
      queryParams.addAll(apiClient.parameterToPair("promotionAirlineCode", request.getPromotionAirlineCode()));
    if (request.isEnableBundleDiscountRules() != null)
      queryParams.addAll(apiClient.parameterToPair("enableBundleDiscountRules", request.isEnableBundleDiscountRules()));
    if (request.getLastName() != null)
      queryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.isShowMilesPrice() != null)
      queryParams.addAll(apiClient.parameterToPair("showMilesPrice", request.isShowMilesPrice()));
    if (request.getFrequentFlyerCardNumber() != null)
      queryParams.addAll(apiClient.parameterToPair("frequentFlyerCardNumber", request.getFrequentFlyerCardNumber()));
    if (request.getCompanyCode() != null)
      queryParams.addAll(apiClient.parameterToPair("companyCode", request.getCompanyCode()));
    if (request.getFrequentFlyerCardId() != null)
      queryParams.addAll(apiClient.parameterToPair("frequentFlyerCardId", request.getFrequentFlyerCardId()));

    Map<String, String> localVarHeaderParams = new HashMap<>();

    Map<String, Object> localVarFormParams = new HashMap<>();

    final String[] localVarAccepts = {
        "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
        "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);
    String localVarMethod = "GET";
    Object localVarPostBody = null;
    if(requestPlugins!=null){
      ApiRequest apiRequest = new ApiRequest();
      apiRequest.setRequestParamsFromPair(queryParams);
      apiRequest.addPairsToCollectionParamsList(collectionQueryParams);
      apiRequest.setBody(null);
      apiRequest.setBaseUrl(basePath);
      apiRequest.setPath(localVarPath);
      for (RequestPlugin plugin: requestPlugins) {
        apiRequest = (ApiRequest) plugin.load().transform(apiRequest);
      }
      if(!apiRequest.headerParams.isEmpty()){
        localVarHeaderParams = apiRequest.headerParams;
      }
      if(!apiRequest.requestParamsMap.isEmpty()){
        queryParams = apiRequest.getRequestParams();
      }
      if(!apiRequest.requestParamsList.isEmpty()){
        collectionQueryParams.clear();
        for (Map.Entry<String, java.util.List<java.lang.String>> entry: apiRequest.getRequestParamsList().entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if(apiRequest.getBody()!=null){
        localVarPostBody = apiRequest.getBody();
      }
      if(apiRequest.getBaseUrl()!=null){
        basePath = apiRequest.getBaseUrl();
      }
      if(apiRequest.getPath()!=null){
        localVarPath = apiRequest.getPath();
      }
    }
    String[] localVarAuthNames = new String[] {};
    return apiClient.buildCall(localVarPath, localVarMethod, queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);

  }

  /**
   * Retrieves the services catalogue for an existing order, with HTTP details.
   * @param request The request object (required)
   * @return ApiResponse&lt;CatalogueResponse&gt;
   * @throws ApiException if fails to make API call
   */
  public ApiResponse<CatalogueResponse> servicesCatalogueFromOrderWithHttpInfo(ServicesCatalogueRequest request) throws ApiException {
    // A missing order id raises ApiException before any request is sent.
    Call call = servicesCatalogueFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<CatalogueResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins,ApiProvider.DAPI,"servicesCatalogueFromOrder");
  }

  /**
   * Set the ApiClient object
   * @param apiClient An ApiClient object
   */
  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Set the response plugins to be used by this object at runtime
   * @param replyPlugins A list of response plugins
   */
  public void setReplyPlugins(List<ResponsePlugin> replyPlugins) {
    // Reply plugins are read each time a call is executed, so the new list applies to calls
    // executed after this. Null passes no reply plugins.
    this.replyPlugins = replyPlugins;
  }

  /**
   * Set the request plugins to be used by this object at runtime
   * @param requestPlugins A list of request plugins
   */
  public void setRequestPlugins(List<RequestPlugin> requestPlugins) {
    // Request plugins are read each time a call is built, so the new list applies to calls built
    // after this. Null skips the transform pass.
    this.requestPlugins = requestPlugins;
  }
}
