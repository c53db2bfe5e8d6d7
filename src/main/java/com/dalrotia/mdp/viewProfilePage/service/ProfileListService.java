/*
 * Connects the vouchers list to the event bus. Its action methods dispatch events for show-more,
 * clearing the list and loading voucher JSON. After subscribe, each carousel state from
 * ProfileListStreamMapper reaches newState, which reports the loading flag and, once loading ends,
 * the voucher list to the two listeners. unsubscribe removes the service from the bus.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import org.rekotlin.StoreSubscriber;

import app.eventbus.EventBus;

import app.events4.EmptyListViewData;
import app.events4.ShowMoreData;
import app.events4.VoucherJsonData;
import app.passenger2.Voucher;

import com.dalrotia.mdp.viewProfilePage.service.ProfileListResult;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileListService implements StoreSubscriber<ProfileListResult> {
    private Function1<? super Boolean, Unit> loadingListener;
    private Function1<? super ArrayList<Voucher>, Unit> vouchersListener;

    public final void unsubscribe() {
        EventBus.getInstance().unsubscribe(this);
    }

    public final void showMore() {
        EventBus.getInstance().dispatch(new ShowMoreData());
    }

    public final void clearList() {
        EventBus.getInstance().dispatch(new EmptyListViewData());
    }

    public final void fetchVouchers(String voucherJson) {
        // A null JSON string is rejected before any event is dispatched.
        Intrinsics.checkNotNullParameter(voucherJson, "voucherJson");
        EventBus.getInstance().dispatch(new VoucherJsonData(voucherJson));
    }

    public final void subscribe() {
        EventBus.getInstance().subscribe(this, ProfileListStreamMapper.INSTANCE);
    }

    @Override
    public void newState(ProfileListResult profileList) {
        if (profileList != null) {
            if (loadingListener != null) {
                // The loading flag goes out on every non-null state, ahead of the vouchers.
                loadingListener.invoke(profileList.isLoading());
            }
            // Vouchers are reported only when loading is false, so a loading state never rebuilds
            // the list.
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
