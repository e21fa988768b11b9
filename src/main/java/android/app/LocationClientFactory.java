/*
 * LocationServices uses this factory to build its location client. Each call creates a
 * LocationServicesClient tagged "locationServices" from the given context, looper, settings and
 * callbacks, and ignores the api argument.
 */
package android.app;

import android.content.Context;
import android.os.Looper;

final class LocationClientFactory extends Api.ClientFactory {

    LocationClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper,
            ClientSettings settings, Object api,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {

        return new LocationServicesClient(context, looper, connectionCallbacks, failedListener,
                "locationServices", settings);
    }
}
