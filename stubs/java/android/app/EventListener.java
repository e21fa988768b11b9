// Stand-in for Firebase's AppMeasurementSdk.OnEventListener (told of each logged event); compile-only.
package android.app;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
