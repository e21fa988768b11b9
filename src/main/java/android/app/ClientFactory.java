/*
 * Builds the client for the logger's API: create hands the context, looper, settings and both
 * connection callbacks to a new ClearcutLoggerClient and does not pass the API options on.
 */
package android.app;

import android.content.Context;
import android.os.Looper;

final class ClientFactory extends Api.ClientBuilder
{
    @Override
    public final Api.Client create(final Context context, final Looper looper, final ClientSettings clientSettings, final Object apiOptions, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new ClearcutLoggerClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
