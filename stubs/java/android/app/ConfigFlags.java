// Stand-in for Play services' measurement flag registry (com.google.android.gms.measurement.internal.zzaf):
// the flags of the measurement library and the config they read from; no config is set in this app.
package android.app;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ConfigFlags {
    static volatile Object config;
    static final List<FlagValue<?>> flags = new ArrayList<>();

    private ConfigFlags() {
    }

    static void reportError(Exception e) {
        Log.e("FA", "Got Exception on PhenotypeFlag.get", e);
    }
    // Measurement flags read by NetworkClient and SensorHub (added by meas1).
    public static final ConfigFlag<Boolean> SAFELISTED_EVENTS = new ConfigFlag<Boolean>("measurement.safelisted_events", Boolean.FALSE);
    public static final ConfigFlag<Boolean> DEFAULT_AD_PERSONALIZATION = new ConfigFlag<Boolean>("measurement.default_ad_personalization", Boolean.FALSE);
    public static final ConfigFlag<Boolean> resetStorageFlag = new ConfigFlag<Boolean>("measurement.reset_storage", Boolean.FALSE);
    public static final ConfigFlag<Long> uploadDelay = new ConfigFlag<Long>("measurement.upload.initial_delay", Long.valueOf(15000L));
}
