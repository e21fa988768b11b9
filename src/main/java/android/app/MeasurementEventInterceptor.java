/*
 * Callback given an event's type, name, parameters and timestamp.
 */
package android.app;

import android.os.Bundle;

public interface MeasurementEventInterceptor
{

    void interceptEvent(String type, String name, Bundle params, long timestamp);
}
