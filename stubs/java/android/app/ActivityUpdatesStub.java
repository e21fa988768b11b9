// Stand-in for Play services' IDeviceOrientationListener.Stub, the base of the decompiled
// ActivityUpdatesTransport; it handles no calls.
package android.app;

public abstract class ActivityUpdatesStub extends TransactionStub implements LocationListenerHolder {
    public ActivityUpdatesStub() {
        super(LocationListenerHolderStub.DESCRIPTOR);
    }
}
