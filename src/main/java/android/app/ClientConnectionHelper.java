/*
 * Connection callbacks plus a failure report naming the API and whether it is optional.
 */
package android.app;

public interface ClientConnectionHelper
extends GoogleApiClient.ConnectionCallbacks {
    void onFailure(ConnectionResult connectionResult, Api<?> api, boolean isOptional);
}
