// Stand-in for the consent SDK core's preference-center close listener (outside code no registry
// serves): 1 after consent was saved, 2 closed without saving.
package com.lansano.otpublishers.headless.UI.fragment;

public interface PcCloseListener {
    void onClose(int code);
}
