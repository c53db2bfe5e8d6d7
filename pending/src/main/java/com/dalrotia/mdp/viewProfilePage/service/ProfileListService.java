package com.dalrotia.mdp.viewProfilePage.service;

import Gh.e_2;

import events.EventBus;

import app.events4.EmptyListViewData;
import app.events4.ShowMoreData;
import app.events4.VoucherJsonData;
import app.passenger2.Voucher;

import results.ProfileListResult;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts voucher screen requests as events and passes each ProfileListResult on to the loading and
 * vouchers listeners.
 */
public final class ProfileListService implements e_2<ProfileListResult> {
    private Function1<? super Boolean, Unit> loadingListener;
    private Function1<? super ArrayList<Voucher>, Unit> vouchersListener;

    public final void unsubscribe() {
        EventBus.getInstance().h(this);
    }

    public final void showMore() {
        EventBus.getInstance().c(new ShowMoreData());
    }

    public final void clearList() {
        EventBus.getInstance().c(new EmptyListViewData());
    }

    /**
     * A null JSON string fails the check before any event is posted.
     */
    public final void fetchVouchers(String voucherJson) {
        Intrinsics.checkNotNullParameter(voucherJson, "voucherJson");
        EventBus.getInstance().c(new VoucherJsonData(voucherJson));
    }

    public final void subscribe() {
        EventBus.getInstance().g(this, ProfileListStreamMapper.INSTANCE);
    }

    /**
     * A null result is ignored. The loading state goes out on every result. Vouchers go out only
     * when loading is false, so a result that is still loading never touches the list.
     */
    @Override
    public void d(ProfileListResult profileList) {
        if (profileList != null) {
            if (loadingListener != null) {
                loadingListener.invoke(profileList.isLoading());
            }
            if (!profileList.isLoading()) {
                if (vouchersListener != null) {
                    vouchersListener.invoke(profileList.getVouchers());
                }
            }
        }
    }

    public final void setVouchersListener(Function1<? super ArrayList<Voucher>, Unit> function) {
        this.vouchersListener = function;
    }

    public final void setLoadingListener(Function1<? super Boolean, Unit> function) {
        this.loadingListener = function;
    }
}
