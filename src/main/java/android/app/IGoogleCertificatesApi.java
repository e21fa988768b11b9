package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface IGoogleCertificatesApi extends IInterface {
    /**
     * GoogleCertificatesApiProxy sends this as code 5, writing certPackage before remoteObject.
     */
    boolean isGoogleOrPlatformSigned(CertPackage certPackage, IObjectWrapper remoteObject) throws RemoteException;
}
