/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): turns a captured RGBA image
 * into a Bitmap and a Bitmap into JPEG bytes.
 */
package com.brivatia.sunlogin.util;

import android.graphics.Bitmap;
import android.media.Image;

import java.io.ByteArrayOutputStream;

public class Imageutil {
    public static Bitmap imageToBitmap(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        int pixelStride = plane.getPixelStride();
        int rowPadding = plane.getRowStride() - pixelStride * width;
        Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(plane.getBuffer());
        return Bitmap.createBitmap(padded, 0, 0, width, height);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
