/*
 * Checks that ProfileService returns the member stored under DB_USERPROFILES and a banner bitmap
 * whose QR code decodes to the member's frequent flyer number. The member list is saved as JSON
 * first. Then fetchPassengers registers a callback that receives passengers and banner, and
 * showProgress and generateQrCode are called to produce the banner. Each asynchronous step is
 * awaited by polling the main looper.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import app.passenger2.Flight;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile page gets the stored member with a banner QR code of the member's loyalty number. */
@RunWith(RobolectricTestRunner.class)
public class ProfileServiceTest {
    @Test
    public void storedMemberComesWithLoyaltyNumberQrCode() throws Exception {
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        Flight member = new Flight();
        member.setFirstName("Ana");
        member.setFrequentFlyerNumber("DX123456789");
        boolean[] saved = {false};
        // The profile entry holds a JSON list, so a one-member list is serialised with the app's
        // Gson.
        EntryStore.instance.saveEntry("DB_USERPROFILES", AppDataKt.getGson().toJson(Collections.singletonList(member)), id -> { saved[0] = true; return Unit.INSTANCE; });
        await(() -> saved[0]);

        ProfileService service = new ProfileService();
        Object[] delivered = new Object[2];
        // The callback receives passengers, an avatar and a banner. Only the passengers and banner
        // are kept.
        service.fetchPassengers((List<Flight> passengers, Bitmap avatar, Bitmap banner) -> { delivered[0] = passengers; delivered[1] = banner; return Unit.INSTANCE; });
        await(() -> delivered[0] != null);
        // Clearing the passenger slot means the final assertion reads the passengers from the
        // delivery that carries the banner, not from the first fetch.
        delivered[0] = null;
        service.showProgress();
        service.generateQrCode(135, 270);
        await(() -> delivered[1] != null);

        assertEquals("Ana", ((List<Flight>) delivered[0]).get(0).getFirstName());
        Bitmap banner = (Bitmap) delivered[1];
        // The banner's ARGB pixels are copied into one array row by row, because
        // RGBLuminanceSource takes them that way before ZXing's QRCodeReader decodes the image.
        int[] pixels = new int[banner.getWidth() * banner.getHeight()];
        banner.getPixels(pixels, 0, banner.getWidth(), 0, 0, banner.getWidth(), banner.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(banner.getWidth(), banner.getHeight(), pixels)));
        assertEquals("DX123456789", new QRCodeReader().decode(image).getText());
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round. It returns
     * quietly on timeout, and the assertions that follow catch that case.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
