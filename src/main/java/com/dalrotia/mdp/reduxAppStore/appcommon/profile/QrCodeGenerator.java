/*
 * Renders a string as a square QR code Bitmap using ZXing. toBitmap encodes the data into a
 * BitMatrix of the requested size, then paints set modules black and unset ones white into an
 * ARGB_8888 bitmap. It returns null for empty or blank data, for a size of 10 or less, or when
 * encoding fails, in which case the exception is logged.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.profile;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

import kotlin.text.StringsKt;

import logging.Logger2;

public final class QrCodeGenerator {
    private final String data;
    private final int size;
    /**
     * ARGB ints: -1 is 0xFFFFFFFF (opaque white) and -16777216 is 0xFF000000 (opaque black).
     */
    private final int backgroundColor = -1;
    private final int foregroundColor = -16777216;
    private BarcodeFormat format = BarcodeFormat.QR_CODE;

    public QrCodeGenerator(String inputData, int i) {
        this.data = inputData;
        this.size = i;
    }

    /**
     * Returns "UTF-8" at the first character above 255, otherwise null. Text that stays within the
     * Latin-1 range therefore gets no charset hint.
     */
    private final String charsetFor(CharSequence charSequence) {
        int i = 0;
        while (true) {
            if (i < charSequence.length()) {
                if (((int) charSequence.charAt(i)) > 255) {
                    return "UTF-8";
                }
                i++;
            } else {
                return null;
            }
        }
    }

    public final Bitmap toBitmap() {
        if (this.data.length() != 0 && !StringsKt.isBlank(this.data) && this.size > 10) {
            try {
                String charset = charsetFor(this.data);
                // The hints map is created only when a charset is needed; otherwise null is passed
                // to encode.
                EnumMap enumMap = charset != null ? new EnumMap(EncodeHintType.class) : null;
                if (enumMap != null) {
                    enumMap.put(EncodeHintType.CHARACTER_SET, charset);
                }
                BitMatrix bitMatrix = new MultiFormatWriter().encode(this.data, this.format, this.size, this.size, enumMap);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                // Pixels are stored row by row, so module (x, y) goes to index y * width + x,
                // matching the stride given to setPixels.
                int[] pixels = new int[width * height];
                for (int i = 0; i < height; i++) {
                    int rowOffset = i * width;
                    for (int x = 0; x < width; x++) {
                        pixels[rowOffset + x] = bitMatrix.get(x, i) ? this.foregroundColor : this.backgroundColor;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (Exception e) {
                Logger2.logException(e);
                return null;
            }
        }
        return null;
    }
}
