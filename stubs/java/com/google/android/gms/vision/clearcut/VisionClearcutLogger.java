// Stand-in for Play services' com.google.android.gms.vision.clearcut.VisionClearcutLogger: the vision
// library's event logger; here an event is dropped (zzb = log), nothing is sent.
package com.google.android.gms.vision.clearcut;

import android.app.LogEvent2;
import android.content.Context;

public class VisionClearcutLogger {
    public VisionClearcutLogger(Context context) {
    }

    public final void zzb(int eventType, LogEvent2 event) {
    }
}
