package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import F0.w_2;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Node info delegate for the primary checkbox of the checkbox detail fragment.
 */
public final class PrimaryCheckBoxInfoDelegate extends androidx.core.view.a_2 {

    public final CheckboxDetailFragment owner;
    public PrimaryCheckBoxInfoDelegate(CheckboxDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void k(View host, w_2 info) {
        yg.t_2.f(host, "host");
        yg.t_2.f(info, "info");
        super.k(host, info);
        info.i0(true);
        // The box is read again on each call, so the node info follows the box's current state
        // rather than one captured earlier.
        CompoundButton primaryCheckBox = owner.primaryCheckBox;
        yg.t_2.c(primaryCheckBox);
        info.j0(!primaryCheckBox.isChecked());
        info.k0("android.widget.CheckBox");
    }
}
