// Stand-in for the Tencent YouTu face SDK's logger (com.tencent.youtu.ytcommon.tools): writes to
// the Android log.
package com.tencent.youtu.ytcommon.tools;

import android.util.Log;

public class YTLogger {
    public static void d(String tag, String msg) { Log.d(tag, msg); }

    public static void i(String tag, String msg) { Log.i(tag, msg); }

    public static void w(String tag, String msg) { Log.w(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
