// Stand-in for clearcut's nano message of the device's build properties (field 16 of the in-tree LogEvent);
// the logger never fills it, so it has no fields.
package android.app;

public final class DeviceInfo extends ExtendableMessage<DeviceInfo> implements Cloneable {
    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceInfo;
    }

    @Override
    public int hashCode() {
        return DeviceInfo.class.getName().hashCode();
    }
}
