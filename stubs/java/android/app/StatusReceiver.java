// Stand-in for Play services' BaseImplementation.ResultHolder<Status> as the decompiled StatusCallback
// names it: what a Status is delivered to.
package android.app;

import com.google.android.gms.common.api.Status;

public interface StatusReceiver {
    void deliverStatus(Status status);
}
