// Stand-in for the consent SDK's start response (the SDK core is outside code no registry serves).
package com.lansano.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;
    private final String responseData;

    public OTResponse(String responseType, int responseCode, String responseMessage, String responseData) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseData = responseData;
    }

    public int getResponseCode() { return responseCode; }

    public String getResponseMessage() { return responseMessage; }

    public String getResponseData() { return responseData; }

    @Override
    public String toString() {
        return "OTResponse{responseType='" + responseType + "', responseCode=" + responseCode
            + ", responseMessage='" + responseMessage + "', responseData='" + responseData + "'}";
    }
}
