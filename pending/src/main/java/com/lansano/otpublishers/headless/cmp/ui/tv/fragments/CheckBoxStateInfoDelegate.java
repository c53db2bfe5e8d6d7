package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import F0.w_2;

import android.view.View;

/**
 * Node info delegate that always reports the checked value it was given when built.
 */
public final class CheckBoxStateInfoDelegate extends androidx.core.view.a_2 {

    /**
     * This is fixed at construction and does not follow the view; a changed state needs a new
     * delegate.
     */
    public final boolean checked;

    public CheckBoxStateInfoDelegate(boolean checked) {
        super();
        this.checked = checked;
    }

    @Override
    public void k(View host, w_2 info) {
        yg.t_2.f(host, "host");
        yg.t_2.f(info, "info");
        super.k(host, info);
        info.i0(true);
        info.j0(checked);
        info.k0("android.widget.CheckBox");
    }
}
