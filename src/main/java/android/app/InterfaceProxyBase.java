/*
 * Minimal IInterface base that holds the remote binder and hands it back from asBinder; it offers
 * no transaction helpers.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;

public class InterfaceProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InterfaceProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
