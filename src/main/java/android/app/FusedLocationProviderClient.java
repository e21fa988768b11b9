package android.app;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

public class FusedLocationProviderClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public FusedLocationProviderClient(Context context) {
        super(context, LocationServices.api, null, new ApiExceptionMapper());
    }

    /**
     * The callback it returns is given the task source to complete.
     */
    final FusedLocationBooleanCallback createCallback(TaskCompletionSource<Boolean> taskCompletionSource) {
        return new FusedLocationBooleanTaskCallback(this, taskCompletionSource);
    }

    public Task<LocationAvailability> getLocationAvailability() {
        return doTask(new GetLocationAvailabilityMethod(this));
    }

    public Task<Void> requestLocationUpdates(LocationRequest locationRequest, LocationCallback locationCallback, Looper looper) {
        LocationRequestInternal forRequest = LocationRequestInternal.do__2(locationRequest);
        // The callback is bound to the given looper and identified by the simple name of LocationCallback.
        ListenerHolder register = ListenerHolders.createListenerHolder(locationCallback, LocationLooperUtil.orMyLooper(looper), LocationCallback.class.getSimpleName());
        // The same registration is passed to RequestLocationUpdatesMethod, and its getKey() value is passed to RemoveLocationUpdatesMethod.
        return registerListener(new RequestLocationUpdatesMethod(this, register, forRequest, register), new RemoveLocationUpdatesMethod(this, register.getKey()));
    }

    public Task<Boolean> removeLocationUpdates(LocationCallback locationCallback) {
        // The same key requestLocationUpdates registered the callback under.
        return unregisterListener(new ListenerHolder.Key<LocationCallback>(locationCallback, LocationCallback.class.getSimpleName()));
    }

    /**
     * Forwards the status from result.getResultStatus() to the task source it holds.
     */
    static final class Code extends FusedLocationProviderCallback {
        private final TaskCompletionSource<Void> taskCompletionSource;

        public Code(TaskCompletionSource<Void> taskCompletionSource) {
            this.taskCompletionSource = taskCompletionSource;
        }

        @Override
        public final void onFusedLocationProviderResult(FusedLocationProviderResult result) {
            TaskApiCalls.completeWithStatus(result.getResultStatus(), taskCompletionSource);
        }
    }
}
