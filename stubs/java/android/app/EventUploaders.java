// Stand-in for Play services' clearcut uploader factory (com.google.android.gms.internal.clearcut.zze, the
// ClearcutLoggerApi): here an event goes nowhere; the answer is a finished result with a success status.
package android.app;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class EventUploaders {
    private EventUploaders() {
    }

    public static EventUploader create(Context context) {
        return new EventUploader() {
            @Override
            public PendingResult<Status> upload(LogEventParcelable logEvent) {
                return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, null);
            }
        };
    }
}
