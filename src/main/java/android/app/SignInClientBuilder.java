package android.app;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends Api.ClientBuilder
{

	@Override
	public Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener)
	{
		// Null options fall back to ExperimentFlags2.DEFAULT; any other object that is not an
		// ExperimentFlags2 throws ClassCastException here.
		ExperimentFlags2 experimentFlags2 = (ExperimentFlags2)obj;
		if(experimentFlags2 == null)
			experimentFlags2 = ExperimentFlags2.DEFAULT;
		return new SignInClientImpl(context, looper, true, clientSettings, experimentFlags2, connectionCallbacks, onConnectionFailedListener);
	}

}
