// Stand-in for the consent SDK core's UI event (outside code no registry serves): a type code
// (2 banner close, 3/4 banner allow/reject, 6 PC close, 8/9/10 PC allow/reject/confirm, 12 vendor
// list shown, 15/16 vendor consent/LI changed, 17 tracked label ...) with optional label and reason.
package com.lansano.otpublishers.headless.Internal.Event;

public class ConsentEvent {
    public final int eventType;
    /** The interaction saved or closed ("Banner - Allow All" ...). */
    public String interactionType;
    public String label;
    /** Why a screen was shown (an OTUIDisplayReason) or a text reason. */
    public Object reason;
    /** 1 on, 0 off (vendor consent / legitimate interest changes). */
    public int consentStatus;
    /** The vendor list type (iab, google, general) of a vendor change. */
    public String vendorType;
    /** The vendor or group the change is for. */
    public String entityId;

    public ConsentEvent(int interactionType) {
        this.eventType = interactionType;
    }
}
