// Stand-in for the vision library's log-event proto (com.google.android.gms.internal.vision.zzfi.zzo) that
// the in-tree ClearcutLogRunnable hands to the vision logger; no field is read here.
package android.app;

public final class LogEvent2 {
}
