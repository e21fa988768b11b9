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
    final ban createCallback(TaskCompletionSource<Boolean> taskCompletionSource) {
        return new bya(this, taskCompletionSource);
    }

    public Task<LocationAvailability> getLocationAvailability() {
        return doTask(new bxx(this));
    }

    public Task<Void> requestLocationUpdates(LocationRequest locationRequest, LocationCallback locationCallback, Looper looper) {
        LocationRequestInternal forRequest = LocationRequestInternal.do__2(locationRequest);
        // The callback is bound to the given looper and identified by the simple name of LocationCallback.
        ListenerHolder register = acu.do__2(locationCallback, bbl.if__2(looper), LocationCallback.class.getSimpleName());
        // The same registration is passed to bxy, and its zq() value is passed to bxz.
        return registerListener(new bxy(this, register, forRequest, register), new bxz(this, register.getKey()));
    }

    /**
     * Forwards the status from result.yH() to the task source it holds.
     */
    static final class Code extends bao {
        private final TaskCompletionSource<Void> taskCompletionSource;

        public Code(TaskCompletionSource<Void> taskCompletionSource) {
            this.taskCompletionSource = taskCompletionSource;
        }

        @Override
        public final void do__2(bak result) {
            TaskApiCalls.completeWithStatus(result.yH(), taskCompletionSource);
        }
    }
}
