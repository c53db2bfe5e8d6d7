package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import F0.w_2;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Node info delegate for the consent toggle of a group.
 */
public final class ConsentToggleInfoDelegate extends androidx.core.view.a_2 {

    public final TvGroupDetailsFragment owner;
    public ConsentToggleInfoDelegate(TvGroupDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void k(View host, w_2 info) {
        yg.t_2.f(host, "host");
        yg.t_2.f(info, "info");
        super.k(host, info);
        info.i0(true);
        CompoundButton consentToggle = owner.consentToggle;
        // If consentToggle is null this passes false instead of throwing, so node info can be
        // built before the toggle exists.
        info.j0(consentToggle != null && consentToggle.isChecked());
        info.k0("android.widget.CheckBox");
    }
}
