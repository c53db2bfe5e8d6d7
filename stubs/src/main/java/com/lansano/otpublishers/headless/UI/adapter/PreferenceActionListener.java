// Stand-in for the consent SDK core's listener of the lists a preference center opens (outside
// code no registry serves): 1 = consent saved there (close), 3 = the vendor list closed.
package com.lansano.otpublishers.headless.UI.adapter;

public interface PreferenceActionListener {
    void handleAction(int action);
}
