// Stand-in for the consent SDK core's link accessibility delegate (outside code no registry serves):
// the view is announced as a link with its text.
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class TextLinkHelper extends AccessibilityDelegateCompat {
    private final String linkText;

    public TextLinkHelper(String linkText) {
        this.linkText = linkText;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setRoleDescription("link");
        info.setContentDescription(linkText);
    }
}
