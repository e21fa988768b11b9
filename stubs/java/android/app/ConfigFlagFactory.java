// Stand-in for Play services' PhenotypeFlag.Factory (makes flags read from one config source); compile-only.
package android.app;

import android.net.Uri;

public class ConfigFlagFactory {
    private final Uri source;

    public ConfigFlagFactory(Uri source) {
        this.source = source;
    }

    /**
     * The source is never read, so each flag gives its default. PhenotypeFlag.Factory's flags read
     * their values from that source.
     */
    public ConfigFlag<Boolean> createBoolean(String key, boolean defaultValue) {
        return new ConfigFlag<Boolean>(key, Boolean.valueOf(defaultValue));
    }

    public ConfigFlag<Long> createLong(String key, long defaultValue) {
        return new ConfigFlag<Long>(key, Long.valueOf(defaultValue));
    }

    public ConfigFlag<String> createString(String key, String defaultValue) {
        return new ConfigFlag<String>(key, defaultValue);
    }
}
