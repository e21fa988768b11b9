package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface aiv extends IInterface {
    /**
     * aix sends this as code 5, writing certPackage before remoteObject.
     */
    boolean do__2(CertPackage certPackage, IObjectWrapper remoteObject) throws RemoteException;
}
