/*
 * Carries an outgoing call between plugins: base URL, path, body, headers, and query parameters
 * held two ways, single-valued in requestParamsMap and multi-valued in requestParamsList. Pair
 * lists are merged into these maps by setRequestParamsFromPair and addPairsToCollectionParamsList,
 * and getRequestParams turns the single-valued map back into pairs.
 */
package com.dalrotia.dxapi.plugins;

import com.dalrotia.dxapi.invoker.NameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * used internally to pass the request
 *
 */
public class ApiRequest {
    public Map<String, String> requestParamsMap = new HashMap<>();
    public Map<String, List<String>> requestParamsList = new HashMap<>();
    /**
     * Holds whatever getRequestParams last built; nothing else reads or writes it.
     */
    private List<NameValuePair> requestParams = new ArrayList<>();
    public Map<String, String> headerParams = new HashMap<>();
    public String path = null;
    public String baseUrl = null;
    public Object body = null;


    /**
     * Appends each value under its name, so pairs (a,1),(a,2),(b,3) give {a:[1,2], b:[3]}, and
     * values already stored for a name are kept.
     */
    public void addPairsToCollectionParamsList(List<NameValuePair> collParams) {
        for (NameValuePair nvp : collParams) {
            if (requestParamsList.containsKey(nvp.getName())) {
                requestParamsList.get(nvp.getName()).add(nvp.getValue());
            } else {
                List<String> sList = new ArrayList<>();
                sList.add(nvp.getValue());
                requestParamsList.put(nvp.getName(), sList);
            }
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }


    public Object getBody() {
        return body;
    }

    public String getPath() {
        return path;
    }

    /**
     * Each call rebuilds the list from the current map entries, so repeated calls return each pair
     * once.
     */
    public List<NameValuePair> getRequestParams() {
        requestParams = new ArrayList<>();
        for (String key : requestParamsMap.keySet()) {
            NameValuePair nvp = new NameValuePair(key, requestParamsMap.get(key));
            requestParams.add(nvp);
        }

        return requestParams;
    }

    public Map<String, List<String>> getRequestParamsList() {
        return requestParamsList;
    }

    public Map<String, String> getRequestParamsMap() {
        return requestParamsMap;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    public void setBody(Object body) {
        this.body = body;
    }

    /**
     * Replaces the whole multi-valued map, discarding pairs added earlier through
     * addPairsToCollectionParamsList.
     */
    public void setCollectionRequestParamsMap(Map<String, List<String>> requestParamsList) {
        this.requestParamsList = requestParamsList;
    }


    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Later pairs win on duplicate names, so (a,1),(a,2) leaves a mapped to 2, and keys not in the
     * list are kept.
     */
    public void setRequestParamsFromPair(List<NameValuePair> queryParams) {
        for (NameValuePair pair : queryParams) {
            requestParamsMap.put(pair.getName(), pair.getValue());
        }
    }

    public void setRequestParamsMap(Map<String, String> requestParamsMap) {
        this.requestParamsMap = requestParamsMap;
    }

}
