// Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.sdk.android:crashlytics-core): holds
// its settings; it reports nothing anywhere.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/**
 * Keeps only the disabled flag from its Builder, and Crashlytics.active reads that flag to skip
 * logging.
 */
public class CrashlyticsCore extends Kit {
    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android.crashlytics-core";
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
