/*
 * Turns a text into a square QR code bitmap with ZXing. The constructor keeps the text and the
 * side length. getBitmap then encodes them with UTF-8 and the requested quiet zone, and copies the
 * module matrix into black and white pixels.
 */
package com.garrotra.epos_2021.qrcode_generator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** Draws a QR code of a text (type "TEXT_TYPE", the only one the app uses) as a square bitmap. */
public class QRGEncoder {
    private final String contents;
    private final int dimension;

    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        this.contents = data;
        this.dimension = dimension;
    }

    /** The code, dimension pixels square, with a quiet zone of margin modules around it. */
    public Bitmap getBitmap(int margin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, margin);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            // QRCodeWriter scales the code to the requested size, but the matrix comes out larger
            // than dimension when the text needs more modules than fit; the bitmap then takes the
            // matrix's size.
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        } catch (WriterException e) {
            // Text too long for any QR version fails here as an unchecked exception, so callers
            // need not catch WriterException.
            throw new IllegalArgumentException("Cannot encode " + contents, e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout, the one setPixels reads with stride width: on a matrix 100
                // wide, module x=2, y=1 lands at index 1*100+2 = 102.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
