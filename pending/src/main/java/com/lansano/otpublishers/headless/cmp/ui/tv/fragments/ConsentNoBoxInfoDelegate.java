package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import F0.w_2;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Node info delegate for the No box of a group's yes/no consent pair.
 */
public final class ConsentNoBoxInfoDelegate extends androidx.core.view.a_2 {

    public final TvGroupDetailsFragment owner;

    public ConsentNoBoxInfoDelegate(TvGroupDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void k(View host, w_2 info) {
        yg.t_2.f(host, "host");
        yg.t_2.f(info, "info");
        super.k(host, info);
        info.i0(true);
        CompoundButton consentNoBox = owner.consentNoBox;
        // If consentNoBox is null this passes false instead of throwing.
        info.j0(consentNoBox != null && consentNoBox.isChecked());
        info.k0("android.widget.CheckBox");
    }
}
