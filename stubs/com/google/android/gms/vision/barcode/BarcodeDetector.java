// Stand-in for Google Play services' vision BarcodeDetector, whose native detector can't load on the JVM: reads the QR codes
// in a frame with ZXing (com.google.zxing:core).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.Collections;
import java.util.Map;

public class BarcodeDetector {

    private static final Map<DecodeHintType, Object> HINTS = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);

    private BarcodeDetector() {
    }

    /** The QR codes [frame] shows, keyed by their order; empty when it shows none. */
    public SparseArray<Barcode> detect(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        SparseArray<Barcode> barcodes = new SparseArray<>();
        Result[] results;
        try {
            results = new QRCodeMultiReader().decodeMultiple(image, HINTS);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (int i = 0; i < results.length; i++) {
            barcodes.append(i, new Barcode(Barcode.QR_CODE, results[i].getText()));
        }
        return barcodes;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
