/*
 * Api client factory that ignores the options object and builds a PhenotypeClient from the
 * context, looper, settings and both connection callbacks.
 */
package android.app;

import android.content.Context;
import android.os.Looper;

final class ClientBuilder extends Api.ClientBuilder {

  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object options,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    return new PhenotypeClient(context, looper, clientSettings, connectionCallbacks,
        onConnectionFailedListener);
  }
}
