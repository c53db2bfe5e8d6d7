package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Custom accessibility delegate for handling click actions when a button is selected.
 *
 * <p>This delegate listens for accessibility action clicks on a view and
 * triggers a specific action in the associated {@link BannerTvFragment}.
 * When the "click" action is performed, it checks if a listener is available
 * and then calls the {@link TvConsentDialogFragment#handleButtonClick(int)}
 * method with the action code 13.
 */
public final class CloseActionDelegate extends View.AccessibilityDelegate {

    /**
     * Held for the delegate's lifetime; its listener field is read on every click, not copied
     * here.
     */
    private final BannerTvFragment fragment;

    public CloseActionDelegate(BannerTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
        // Only ACTION_CLICK is taken over; every other action goes to the base delegate.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            TvConsentDialogFragment listener = fragment.listener;
            if (listener != null) {
                // Skipped when no listener is attached, but the click is still reported as handled
                // below.
                listener.handleButtonClick(13);
            }
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
