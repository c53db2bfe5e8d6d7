// Stand-in for the consent SDK core's QR code renderer (outside code no registry serves), drawing
// with ZXing's encoder.
package com.lansano.otpublishers.headless.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils;

public final class OTQRCodeUtils {
    private static final int SIZE = 300;

    private OTQRCodeUtils() {
    }

    /** Draws the text as a QR code in the foreground colour over the background colour. */
    public static void generateQrCode(String data, Context context, String backgroundColor, String foregroundColor, ImageView imageView) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int background = ColorUtils.parseColor(Color.WHITE, backgroundColor);
            int foreground = ColorUtils.parseColor(Color.BLACK, foregroundColor);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) pixels[y * SIZE + x] = matrix.get(x, y) ? foreground : background;
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (WriterException | IllegalArgumentException e) {
            OTLogger.log("OTQRCode", 6, "QR code not drawn: " + e.getMessage());
        }
    }

    public static void generateQRCode(String data, Context context, String backgroundColor, String foregroundColor, ImageView imageView) {
        generateQrCode(data, context, backgroundColor, foregroundColor, imageView);
    }
}
