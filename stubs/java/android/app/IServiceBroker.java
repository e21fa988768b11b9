// Stand-in for Play services' com.google.android.gms.common.internal.IGmsServiceBroker, which the
// decompiled ServiceClient calls IServiceBroker: the binder interface that hands out a service.
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceBroker extends IInterface {
    void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException;

    /**
     * Unlike the library's Stub, which is a Binder that a service subclasses and that offers
     * asInterface, this class cannot be instantiated and only holds the Proxy.
     */
    abstract class Stub {
        private Stub() {
        }

        public static final class Proxy extends BinderProxyBase implements IServiceBroker {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.common.internal.IGmsServiceBroker");
            }

            @Override
            public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
                Parcel data = obtainInterfaceParcel();
                data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                if (request != null) {
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                transactAndReadVoid(46, data);
            }
        }
    }
}
