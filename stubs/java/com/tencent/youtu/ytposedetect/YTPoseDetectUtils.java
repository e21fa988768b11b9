// Stand-in for the Tencent YouTu face SDK's image helper (com.tencent.youtu.ytposedetect).
package com.tencent.youtu.ytposedetect;

import android.graphics.Bitmap;

public class YTPoseDetectUtils {
    /** Builds a bitmap from raw RGBA bytes (4 per pixel). */
    public static Bitmap rawByteArray2RGBABitmap(byte[] data, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length && i * 4 + 3 < data.length; i++) {
            int r = data[i * 4] & 0xff, g = data[i * 4 + 1] & 0xff, b = data[i * 4 + 2] & 0xff, a = data[i * 4 + 3] & 0xff;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
