// Stand-in for Play services' measurement delegate base (zzgq: holds the owning core); compile-only.
package android.app;

public class BaseDelegate implements DelegateApi {
    protected final AppMeasurementCore owner;

    BaseDelegate(AppMeasurementCore owner) {
        this.owner = owner;
    }

    @Override
    public void startSession() {
        owner.getScheduler().startSession();
    }

    @Override
    public void endSession() {
        owner.getScheduler().endSession();
    }

    @Override
    public void dispatch() {
        owner.checkClientReady();
    }

    @Override
    public void release() {
        owner.rejectClientCall();
    }
}
