// Stand-in for the Tencent YouTu face SDK's file helper (com.tencent.youtu.ytcommon.tools).
package com.tencent.youtu.ytcommon.tools;

import android.content.res.AssetManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class YTFileUtils {
    /** Copies an asset to a file; returns false when the asset is missing or cannot be written. */
    public static boolean copyAsset(AssetManager assets, String assetPath, String targetPath) {
        try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            YTLogger.w("YTFileUtils", "cannot copy " + assetPath + ": " + e.getMessage());
            return false;
        }
    }
}
