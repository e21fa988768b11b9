// Stand-in for Play services' com.google.android.gms.vision.clearcut.DynamiteClearcutLogger, which the
// in-tree ClearcutLogRunnable reaches its VisionClearcutLogger through (zza); logs nothing anywhere.
package com.google.android.gms.vision.clearcut;

import android.content.Context;

public class DynamiteClearcutLogger {
    private final VisionClearcutLogger logger;

    public DynamiteClearcutLogger(Context context) {
        this.logger = new VisionClearcutLogger(context);
    }

    public static VisionClearcutLogger zza(DynamiteClearcutLogger dynamiteClearcutLogger) {
        return dynamiteClearcutLogger.logger;
    }
}
