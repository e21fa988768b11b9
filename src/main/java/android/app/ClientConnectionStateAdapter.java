/*
 * Connectable view of a ClientConnectionManager for GmsClientEvents: connection state comes from
 * the manager, and connection hints are always null.
 */
package android.app;

import android.os.Bundle;

final class ClientConnectionStateAdapter implements
        GmsClientEvents.Connectable {

    private final ClientConnectionManager owner;

    ClientConnectionStateAdapter(
            ClientConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isConnected() {
        return owner.isConnected();
    }

    @Override
    public final Bundle getConnectionHints() {
        return null;
    }
}
