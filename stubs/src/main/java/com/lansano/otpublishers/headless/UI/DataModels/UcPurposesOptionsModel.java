// Stand-in for the consent SDK core's Universal Consent purpose-option model (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.DataModels;

public final class UcPurposesOptionsModel {
    public String name;
    public String optionId;
    public String purposeId;
    public String topicId;
    /** "OPT_IN" / "OPT_OUT" once the user chose, else as the data set gave it. */
    public String consentStatus;

    public UcPurposesOptionsModel(String name, String optionId, String purposeId, String topicId, String consentStatus) {
        this.name = name;
        this.optionId = optionId;
        this.purposeId = purposeId;
        this.topicId = topicId;
        this.consentStatus = consentStatus;
    }
}
