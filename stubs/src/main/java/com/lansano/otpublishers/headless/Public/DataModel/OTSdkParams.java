// Stand-in for the consent SDK's optional start parameters (the SDK core is outside code no registry serves).
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final String identifier;

    public OTSdkParams(String identifier) {
        this.identifier = identifier;
    }

    /** The data-subject identifier the app gives, or null for an anonymous user. */
    public String getIdentifier() {
        return identifier;
    }
}
