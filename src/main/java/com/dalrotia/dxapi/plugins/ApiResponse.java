package com.dalrotia.dxapi.plugins;

import com.dalrotia.dxapi.ApiProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * used internally to pass the response
 *
 * @param <T>
 */
public class ApiResponse<T> {

    public String apiName;
    public ApiProvider apiType;
    public T data;
    /**
     * Unlike the other fields, headers is private and stays null until a setter runs.
     */
    private Map<String, String> headers;
    public int statusCode;

    /**
     * Values are joined with ", ", so ["a", "b"] becomes "a, b" and an empty list gives "".
     */
    private Map<String, String> convertListStringToStringStringMap(Map<String, List<String>> mLSS) {
        Map<String, String> mSS = new HashMap<String, String>();
        for (String key: mLSS.keySet()) {
            String listVals = "";
            String sep = "";
            // A key mapped to a null list throws NullPointerException here.
            for (String value: mLSS.get(key)) {
                listVals += sep + value;
                sep = ", ";
            }
            mSS.put(key,listVals);
        }
        return mSS;
    }

    public String getApiName() {
        return apiName;
    }

    public ApiProvider getApiType() {
        return apiType;
    }

    public T getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setApiType(ApiProvider apiType) {
        this.apiType = apiType;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Stores the headers, joining the values of each header into a single string.
     * @param mLSS
     */
    public void setHeadersWithListMap(Map<String, List<String>> mLSS) {
        this.headers = convertListStringToStringStringMap(mLSS);
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
