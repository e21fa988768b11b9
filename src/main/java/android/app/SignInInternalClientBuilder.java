/*
 * Builder for the internal sign-in API; its createClient always throws NoSuchMethodError, so it
 * never builds a client.
 */
package android.app;

import android.content.Context;
import android.os.Looper;

final class SignInInternalClientBuilder extends Api.ClientBuilder {

	@Override
	public Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
		throw new NoSuchMethodError();
	}

}
