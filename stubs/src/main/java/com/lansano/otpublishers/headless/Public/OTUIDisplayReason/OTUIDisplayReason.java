// Stand-in for the consent SDK's reason a consent UI is shown (the SDK core is outside code no registry serves).
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
    private final int responseCode;
    private final String responseMessage;

    public OTUIDisplayReason(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    /** The message of a display reason code. */
    public static String getResponseMessage(int responseCode) {
        switch (responseCode) {
            case 101: return "Banner shown";
            case 102: return "Preference center shown";
            case 210: return "Preference center shown from the banner";
            default: return "Shown";
        }
    }

    public int getResponseCode() { return responseCode; }

    public String getResponseMessage() { return responseMessage; }

    @Override
    public String toString() { return responseCode + ": " + responseMessage; }
}
