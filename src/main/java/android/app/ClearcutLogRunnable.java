/*
 * Packages a deferred call: holds a logger, an event id and an event, and run() calls zzb with
 * that id and event on whatever DynamiteClearcutLogger.zza returns for the logger.
 */
package android.app;

import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;

public final class ClearcutLogRunnable implements Runnable {
    private final DynamiteClearcutLogger logger;
    private final int eventId;
    private final LogEvent2 event;

    public ClearcutLogRunnable(DynamiteClearcutLogger dynamiteClearcutLogger, int i, LogEvent2 logEvent) {
        this.logger = dynamiteClearcutLogger;
        this.eventId = i;
        this.event = logEvent;
    }

    @Override
    public final void run() {
        // Nothing happens at construction; the call runs only on the thread that executes run().
        DynamiteClearcutLogger.zza(this.logger).zzb(this.eventId, this.event);
    }
}
