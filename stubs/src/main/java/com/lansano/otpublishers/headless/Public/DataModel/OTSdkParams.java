// Stand-in for the consent SDK's optional start parameters (the SDK core is outside code no registry serves).
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final String identifier;
    /** Country / region the app sets for geolocation rules (null: the SDK's own). */
    public String otCountryCode;
    public String otRegionCode;
    public OTProfileSyncParams otProfileSyncParams;
    /** "true" when the Universal Consent purpose flow is previewed. */
    public String ucPurposeFlowEnabled;
    /** The SDK version the app pins (null: the SDK's own). */
    public String otSdkApiVersion;

    public OTSdkParams(String identifier) {
        this.identifier = identifier;
    }

    /** The data-subject identifier the app gives, or null for an anonymous user. */
    public String getIdentifier() {
        return identifier;
    }
}
