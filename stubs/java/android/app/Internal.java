// Stand-in for the nano-proto runtime's helpers (InternalNano) as tag manager and vision name them: ProtoUtils,
// with its lock under the name LOCK.
package android.app;

public final class Internal extends ProtoUtils {
    public static final Object LOCK = LAZY_INIT_LOCK;

    private Internal() {
    }
}
