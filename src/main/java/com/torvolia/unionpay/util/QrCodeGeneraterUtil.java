/*
 * Renders text as a black-and-white QR bitmap with ZXing, optionally stamping a logo into the
 * centre.
 */
package com.torvolia.unionpay.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeGeneraterUtil {
    private static final int DEFAULT_SIZE = 400;

    /**
     * A square QR bitmap of the text, size pixels wide (a size of 0 or less takes 400), with the logo
     * (when given) drawn in the middle fifth. Null when the text cannot be encoded.
     */
    public Bitmap createQRCode(String text, Bitmap logo, int size) {
        int width = size > 0 ? size : DEFAULT_SIZE;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Uses the highest error-correction level, so the code can tolerate the central square
        // that the logo hides (one twenty-fifth of the image).
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Uses a quiet border of one module instead of ZXing's default of four, leaving more of
        // the bitmap for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, width, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtil.error("QrCodeGeneraterUtil", "" + e);
            return null;
        }
        int[] pixels = new int[width * width];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                // Fills rows in order: the pixel index is y*width+x, with set modules black and
                // the rest white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, width, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap created from a pixel array is immutable, so drawing the logo needs a
            // mutable copy.
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // For a width of 400, the logo is scaled into an 80-pixel square running from 160 to
            // 240 on both axes.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            return result;
        }
        return bitmap;
    }
}
