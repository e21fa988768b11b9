// Stand-in for Google Analytics' internal service hub (play-services-analytics-impl), in the
// package where the in-tree analytics classes expect it. It holds the pieces the tracker needs;
// nothing it holds talks to the network.
package android.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Callback {
    private static volatile Callback instance;

    private final Context context;
    private final Clock clock = new Clock() {
        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public long elapsedRealtime() {
            return android.os.SystemClock.elapsedRealtime();
        }

        @Override
        public long nanoTime() {
            return System.nanoTime();
        }
    };
    private final AnalyticsConfig analyticsConfig = new AnalyticsConfig();
    private final AdInfo adInfo = new AdInfo(null, true);
    private AnalyticsTracker analyticsTracker;

    private Callback(Context context) {
        this.context = context;
    }

    public static Callback getInstance(Context context) {
        if (instance == null) {
            synchronized (Callback.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new Callback(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Clock getClock() {
        return clock;
    }

    public AnalyticsConfig getAnalyticsConfig() {
        return analyticsConfig;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public synchronized AnalyticsTracker getAnalyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = new AnalyticsTracker(this);
            analyticsTracker.initialize();
        }
        return analyticsTracker;
    }

    public VersionProvider getVersionProvider() {
        return VersionProvider.INSTANCE;
    }

    public TimeSource getTimeSource() {
        return new TimeSource(clock);
    }

    public ClientIdProvider getClientIdProvider() {
        return new ClientIdProvider(context);
    }

    // The components below are made on first use; the tracker at app start uses none of them.
    private LogMonitor logMonitor;
    private MeasurementExecutor dispatcher;
    private JobHolder jobHolder;

    public synchronized LogMonitor getLogMonitor() {
        if (logMonitor == null) {
            logMonitor = new LogMonitor(this);
        }
        return logMonitor;
    }

    /** Null until something asked for the monitor. */
    public synchronized LogMonitor getLogMonitorOrNull() {
        return logMonitor;
    }

    public LogMonitor getMonitor() {
        return getLogMonitor();
    }

    public synchronized MeasurementExecutor getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new MeasurementExecutor(context);
        }
        return dispatcher;
    }

    public synchronized JobHolder getJobHolder() {
        if (jobHolder == null) {
            jobHolder = new JobHolder();
        }
        return jobHolder;
    }

    public Scheduler getScheduler() {
        return new Scheduler();
    }

    public Preferences getPreferences() {
        return new Preferences();
    }

    public JobQueue getJobQueue() {
        return new JobQueue();
    }

    public TaskRunner getTaskRunner() {
        return new TaskRunner();
    }

    public Timer getTimer() {
        return new Timer();
    }

    public CacheStore getCacheStore() {
        return new CacheStore();
    }

    public SessionStore getSessionStore() {
        return new SessionStore();
    }

    public EventBus getEventBus() {
        return EventBus.INSTANCE;
    }

    /** No store: the stand-in keeps nothing. */
    public Store getStore() {
        return null;
    }

    /** No network client: the stand-in sends nothing. */
    public NetworkClient getNetworkClient() {
        return null;
    }

    public static final class VersionProvider {
        static final VersionProvider INSTANCE = new VersionProvider();

        public String getProtocolVersion() {
            return "1";
        }
    }

    public static final class TimeSource {
        private final Clock clock;

        TimeSource(Clock clock) {
            this.clock = clock;
        }

        public long getTimestamp() {
            return clock.currentTimeMillis();
        }
    }

    /** The client id is a random UUID made once per install and kept in the app's preferences. */
    public static final class ClientIdProvider {
        private final SharedPreferences prefs;

        ClientIdProvider(Context context) {
            prefs = context.getSharedPreferences("gaClientIdData", Context.MODE_PRIVATE);
        }

        public synchronized String getClientId() {
            String id = prefs.getString("clientId", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("clientId", id).apply();
            }
            return id;
        }
    }
}
