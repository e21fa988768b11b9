package android.app;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Both calls may cross processes, so each can throw RemoteException.
 */
public interface air extends IInterface {
    IObjectWrapper Bf() throws RemoteException;

    int Bg() throws RemoteException;
}
