// Stand-in for Play services' measurement delegate base (zzgq: holds the owning core); its one subclass, the
// in-tree ServiceDelegate, gives the DelegateApi checks itself; compile-only.
package android.app;

public abstract class BaseDelegate implements DelegateApi {
    protected final AppMeasurementCore owner;

    BaseDelegate(AppMeasurementCore owner) {
        this.owner = owner;
    }
}
