// Stand-in for the consent SDK core's UI event tracker (outside code no registry serves): keeps the
// events sent, and tells the SDK's listeners of the ones they have callbacks for.
package com.lansano.otpublishers.headless.Internal.Event;

import com.lansano.otpublishers.headless.Public.OTEventListener;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventTracker {
    public final List<ConsentEvent> events = new CopyOnWriteArrayList<>();

    public void sendEvent(ConsentEvent event) {
        track(event);
    }

    public void track(ConsentEvent event) {
        events.add(event);
        for (OTEventListener listener : OTPublishersHeadlessSDK.getEventListeners()) {
            switch (event.eventType) {
                case 5: listener.onShowPreferenceCenter(new OTUIDisplayReason(102, "Preference center shown")); break;
                case 6: listener.onHidePreferenceCenter(); break;
                case 8: listener.onPreferenceCenterAcceptAll(); break;
                case 9: listener.onPreferenceCenterRejectAll(); break;
                case 10: listener.onPreferenceCenterConfirmChoices(); break;
                case 12: listener.onShowVendorList(); break;
                default: break;
            }
        }
    }
}
