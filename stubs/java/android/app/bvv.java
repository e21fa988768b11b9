// Stand-in for Play services' INativeBarcodeDetectorCreator binder interface (obfuscated bvv); compile-only.
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface bvv extends IInterface {
    btv do__2(IObjectWrapper wrapper, bqx options) throws RemoteException;
}
