// Stand-in for the Tencent YouTu face SDK's library loader (com.tencent.youtu.ytcommon.tools). The
// SDK's native libraries are not available, so nothing is loaded; the request is logged.
package com.tencent.youtu.ytcommon.tools;

public class YTUtils {
    public static void loadLibrary(String name) {
        YTLogger.w("YTUtils", "native library " + name + " is not part of this build; not loaded");
    }
}
