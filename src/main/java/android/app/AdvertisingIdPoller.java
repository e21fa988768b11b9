/*
 * Keeps a process-wide copy of the advertising ID info by polling a provider on its own background
 * thread. getInstance creates the one instance and starts its thread, which runs pollLoop: each
 * pass asks the source for info, stores it with a fetch timestamp when it is non-null, wakes
 * threads waiting on the instance monitor, then sleeps on sleepLock for the poll interval. close
 * sets the closed flag and interrupts the thread so that a sleeping pass ends early and the loop
 * exits.
 */
package android.app;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdPoller {
    private static AdvertisingIdPoller instance;
    private static Object instanceLock = new Object();
    private final Clock clock;
    private volatile AdvertisingIdClient.Info advertisingInfo;
    final Context appContext;
    private volatile long lastFetchTime;
    /**
     * 900000 ms is a 15-minute wait between polls.
     */
    private volatile long pollIntervalMs = 900000;
    private final Thread pollerThread;
    private volatile long retryIntervalMs = 30000;
    private AdvertisingInfoProvider source = new AdvertisingIdClientSource(this);
    private final Object sleepLock = new Object();
    private volatile long startTime;

    public static AdvertisingIdPoller getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AdvertisingIdPoller(context);
                    instance.pollerThread.start();
                }
            }
        }
        return instance;
    }

    private AdvertisingIdPoller(Context context) {
        this(context, null, DefaultClock.getInstance());
    }

    private AdvertisingIdPoller(Context context, AdvertisingInfoProvider source, Clock clock) {
        this.clock = clock;
        if (context != null) {
            // The application context is kept so the long-lived singleton holds no shorter-lived
            // context such as an activity.
            this.appContext = context.getApplicationContext();
        } else {
            this.appContext = context;
        }
        this.startTime = this.clock.currentTimeMillis();
        this.pollerThread = new Thread(new RefreshTask(this));
    }

    private volatile boolean closed = false;

    final void pollLoop() {
        AdvertisingIdClient.Info newInfo;
        // 10 is Process.THREAD_PRIORITY_BACKGROUND, so polling yields to foreground work.
        android.os.Process.setThreadPriority(10);
        while (!this.closed) {
            newInfo = this.source.getAdvertisingInfo();
            if (newInfo != null) {
                this.advertisingInfo = newInfo;
                this.lastFetchTime = this.clock.currentTimeMillis();
                TagManagerLog.info("Obtained fresh AdvertisingId info from GmsCore.");
            }

            // Runs after every pass, even when the source returned null, so waiters are always
            // woken.
            synchronized (this) {
                notifyAll();
            }
            try {
                synchronized (this.sleepLock) {
                    this.sleepLock.wait(this.pollIntervalMs);
                }
            } catch (InterruptedException e) {
                TagManagerLog.info("sleep interrupted in AdvertiserDataPoller thread; continuing");
            }
        }
    }

    public final void close() {
        this.closed = true;
        this.pollerThread.interrupt();
    }
}
