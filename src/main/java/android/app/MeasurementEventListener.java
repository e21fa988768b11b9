/*
 * Callback given an event's origin, name, parameters and timestamp.
 */
package android.app;

import android.os.Bundle;

public interface MeasurementEventListener
{

    void onEvent(String origin, String name, Bundle params, long timestamp);
}
