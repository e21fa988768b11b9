package android.app;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends Api.ClientBuilder
{

	@Override
	public Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener)
	{
		// Null options fall back to SignInOptions.DEFAULT; any other object that is not an
		// SignInOptions throws ClassCastException here.
		SignInOptions experimentFlags2 = (SignInOptions)obj;
		if(experimentFlags2 == null)
			experimentFlags2 = SignInOptions.DEFAULT;
		return new SignInClientImpl(context, looper, true, clientSettings, experimentFlags2, connectionCallbacks, onConnectionFailedListener);
	}

}
