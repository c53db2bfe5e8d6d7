package com.dalrotia.dxapi;

/** Base information of the SDK, set by DxApiSdk.setSDKBaseInformation before the API objects build their calls. */
public final class ApiConstants {
    public static String DAPI_BASE_URL = "";
    public static String CLIENT_ID = "";
    public static String CLIENT_SECRET = "";
    public static String OFFICE_ID = "";
    public static String AIRLINE_CODE = "";

    private ApiConstants() {
    }
}
