// Stand-in for the consent SDK's profile-sync parameters (the SDK core is outside code no registry serves).
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTProfileSyncParams {
    public String syncProfileAuth;
    public String identifier;
    public String identifierType;
    /** "true" to sync the consent profile of the identifier. */
    public String syncProfile;
}
