// Stand-in for the consent SDK core's Universal Consent purpose-option handler (outside code no registry serves):
// reads and changes option consent through the SDK, which keeps the changes until saveConsent.
package com.lansano.otpublishers.headless.Internal.Helper;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class PurposesDataHandler {
    private final OTPublishersHeadlessSDK sdk;

    public PurposesDataHandler(OTPublishersHeadlessSDK sdk) {
        this.sdk = sdk;
    }

    /** 1 consented, 0 refused, null never decided; an option is kept per purpose (topic ids share it). */
    public Integer getOptionConsent(String optionId, String purposeId, String topicId) {
        return sdk.getOptionConsent(purposeId, optionId);
    }

    public void updateOptionConsent(String purposeId, String optionId, boolean consent) {
        sdk.updateOptionConsent(purposeId, optionId, consent);
    }
}
