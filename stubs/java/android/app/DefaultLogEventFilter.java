// Stand-in for Play services' clearcut sampling filter (com.google.android.gms.internal.clearcut.zzp), which
// reads per-log-source sampling flags from Phenotype; with no flags set every event passes.
package android.app;

import android.content.Context;

public final class DefaultLogEventFilter implements ClearcutLogger.LogEventFilter {
    public DefaultLogEventFilter(Context context) {
    }

    @Override
    public boolean shouldLog(LogEventParcelable logEvent) {
        return true;
    }
}
