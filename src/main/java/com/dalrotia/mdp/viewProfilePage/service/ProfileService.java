package com.dalrotia.mdp.viewProfilePage.service;

import android.graphics.Bitmap;

import app.passenger2.Flight;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.profile.QrCodeGenerator;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Serves the profile page: hands out the stored member profiles (entry "DB_USERPROFILES") with the
 * member's loyalty number drawn as an avatar-sized and a banner-sized QR bitmap.
 */
public final class ProfileService {
    private Function3<? super List<Flight>, ? super Bitmap, ? super Bitmap, Unit> passengersCallback;
    private int avatarSize;
    private int bannerSize;
    private boolean inProgress;

    public final void showProgress() {
        inProgress = true;
    }

    /**
     * QR codes finished after this are not handed out.
     */
    public final void hideProgress() {
        inProgress = false;
    }

    /**
     * No sizes: the profiles go out again without QR bitmaps.
     */
    public final void generateQrCode() {
        generateQrCode(0, 0);
    }

    /**
     * Sizes of 10 or less give no bitmap (see QrCodeGenerator). The profiles go out again to the
     * fetchPassengers callback while progress is shown.
     */
    public final void generateQrCode(int avatarSize, int bannerSize) {
        this.avatarSize = avatarSize;
        this.bannerSize = bannerSize;
        if (passengersCallback != null) {
            readPassengers(passengersCallback, true);
        }
    }

    /**
     * The callback gets the stored profiles, the first being the member, and is not called while
     * none are stored.
     */
    public final void fetchPassengers(Function3<? super List<Flight>, ? super Bitmap, ? super Bitmap, Unit> callback) {
        passengersCallback = callback;
        readPassengers(callback, false);
    }

    private void readPassengers(Function3<? super List<Flight>, ? super Bitmap, ? super Bitmap, Unit> callback, boolean onlyInProgress) {
        EntryStore.instance.fetchEntry("DB_USERPROFILES", json -> {
            List<Flight> passengers = json == null ? null : AppDataKt.getGson().fromJson(json, new TypeToken<ArrayList<Flight>>() {}.getType());
            if (passengers != null && !passengers.isEmpty() && (inProgress || !onlyInProgress)) {
                String loyaltyNumber = passengers.get(0).getFrequentFlyerNumber();
                String data = loyaltyNumber != null ? loyaltyNumber : "";
                callback.invoke(passengers, new QrCodeGenerator(data, avatarSize).toBitmap(), new QrCodeGenerator(data, bannerSize).toBitmap());
            }
            return Unit.INSTANCE;
        });
    }
}
