// Stand-in for Firebase's measurement service connection (SensorHub's binding to the measurement
// service); compile-only: it binds nothing.
package android.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceConnector implements ServiceConnection {
    final SensorHub service;
    private volatile boolean connecting;

    ServiceConnector(SensorHub service) {
        this.service = service;
    }

    static void setConnecting(ServiceConnector connector, boolean connecting) {
        connector.connecting = connecting;
    }

    /**
     * Binds nothing in this stub and only clears the connecting flag, unlike the real connection,
     * which binds the measurement service.
     */
    void connectRemote() {
        connecting = false;
    }

    void connectLocal(Intent intent) {
        connecting = false;
    }

    void stop() {
        connecting = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
