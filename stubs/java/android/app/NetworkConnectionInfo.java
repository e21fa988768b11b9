// Stand-in for clearcut's nano message NetworkConnectionInfo (field 7 of the in-tree LogEvent, which names
// it NetworkInfo, the app's own Kotlin class in android.app); the logger never fills it, so it has no fields.
package android.app;

public final class NetworkConnectionInfo extends ExtendableMessage<NetworkConnectionInfo> implements Cloneable {
    @Override
    public boolean equals(Object other) {
        return other instanceof NetworkConnectionInfo;
    }

    @Override
    public int hashCode() {
        return NetworkConnectionInfo.class.getName().hashCode();
    }
}
