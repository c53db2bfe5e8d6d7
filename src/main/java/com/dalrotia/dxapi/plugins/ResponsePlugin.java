/*
 * Narrows Plugin to transformers that take and return a raw ApiResponse.
 */
package com.dalrotia.dxapi.plugins;

public interface ResponsePlugin extends Plugin<ApiResponse, ApiResponse> {
    @Override
    Transformer<ApiResponse, ApiResponse> load();
}
