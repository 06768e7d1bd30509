package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/** Reading, scaling, encoding and saving the images the SDK captures. */
public final class BitmapUtils {

    private static final int JPEG_QUALITY = 100;

    private BitmapUtils() {
    }

    /** Saves the bitmap as a JPEG named fileName in dir; returns the file, or null when writing failed. */
    public static File saveBitmapToFile(Bitmap bitmap, File dir, String fileName) {
        return saveBitmapToFile(bitmap, dir, fileName, JPEG_QUALITY, Bitmap.CompressFormat.JPEG);
    }

    public static File saveBitmapToFile(Bitmap bitmap, File dir, String fileName, int quality,
            Bitmap.CompressFormat format) {
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.w("cannot create %s", dir);
        }
        File file = new File(dir, fileName);
        return writeBitmap(bitmap, file, quality, format) ? file : null;
    }

    /** Saves the bitmap as a JPEG into file; returns whether it was written. */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        return writeBitmap(bitmap, file, JPEG_QUALITY, Bitmap.CompressFormat.JPEG);
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Timber.e(e);
            return false;
        }
    }

    /** The face's box cut out of the frame, clamped to the frame. */
    public static Bitmap cropFaceFromBitmap(Bitmap bitmap, com.telrofen.recogkitandroid.Face face) {
        int left = Math.max(0, (int) face.rect.x);
        int top = Math.max(0, (int) face.rect.y);
        int right = Math.min(bitmap.getWidth(), (int) (face.rect.x + face.rect.width));
        int bottom = Math.min(bitmap.getHeight(), (int) (face.rect.y + face.rect.height));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /** [base64] encrypted with the SDK's key, as Base64; null when it can't be encrypted. */
    public static String getEncryptedBase64(String base64) {
        try {
            return android.util.Base64.encodeToString(SecurityUtils.encryptAes(base64, SecurityUtils.loadSecretKey()),
                    android.util.Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            Timber.e(e);
            return null;
        }
    }

    /** The bitmap as a JPEG, Base64 encoded without line breaks. */
    public static String getBase64FromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Decodes the Base64 image and writes its bytes to fileName in dir; returns the file, or null on failure. */
    public static File saveBase64ImageToFile(String base64, File dir, String fileName) {
        byte[] bytes;
        try {
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.w("cannot create %s", dir);
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }

    /** The image in file, or null when it cannot be decoded. */
    public static Bitmap getBitmapFromFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Decodes the image, subsampled by a power of two while it stays at least reqWidth x reqHeight. */
    public static Bitmap decodeByteArray(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The image in file turned upright by its EXIF orientation and scaled down, keeping its
     * proportions, to fit within maxWidth x maxHeight; null when it cannot be decoded.
     */
    public static Bitmap getScaledRotatedBitmapThatFitsBounds(File file, int maxWidth, int maxHeight) {
        Bitmap bitmap = getBitmapFromFile(file);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            degrees = new ExifInterface(file.getAbsolutePath()).getRotationDegrees();
        } catch (IOException e) {
            Timber.w(e);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        boolean sideways = degrees % 180 != 0;
        int width = sideways ? bitmap.getHeight() : bitmap.getWidth();
        int height = sideways ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        matrix.postScale(scale, scale);
        if (degrees == 0 && scale == 1f) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The drawable resource drawn into a bitmap of its intrinsic size; null when there is no such drawable. */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A copy of the bitmap with every drawn pixel set to color, each keeping its own alpha. */
    public static Bitmap getNewColorBitmap(Bitmap bitmap, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int rgb = color & 0x00FFFFFF;
        for (int i = 0; i < pixels.length; i++) {
            int alpha = pixels[i] >>> 24;
            pixels[i] = alpha == 0 ? 0 : (alpha << 24) | rgb;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The last frame each screen handed in, by the screen's name, until the screen deletes it. */
    private static final java.util.Map<String, Bitmap> PROTECTED_BITMAPS = new java.util.HashMap<>();

    /** Keeps bitmap as owner's current frame (the previous one is let go) and returns it. */
    public static synchronized Bitmap getMemoryLeakProtectedBitmap(Bitmap bitmap, String owner) {
        PROTECTED_BITMAPS.put(owner, bitmap);
        return bitmap;
    }

    /** Frees owner's kept frame when its screen closes. */
    public static synchronized void deleteMemoryLeakProtectedBitmap(String owner) {
        Bitmap bitmap = PROTECTED_BITMAPS.remove(owner);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
