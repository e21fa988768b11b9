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
