/*
 * Narrows Plugin to transformers that take and return an ApiRequest.
 */
package com.dalrotia.dxapi.plugins;

public interface RequestPlugin extends Plugin<ApiRequest, ApiRequest> {

    @Override
    Transformer<ApiRequest, ApiRequest> load();
}
