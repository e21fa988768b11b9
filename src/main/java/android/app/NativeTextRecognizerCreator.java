package android.app;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface to create a native text recognizer.
 */
public interface NativeTextRecognizerCreator extends IInterface {
    /**
     * Returns null when the remote side sends back no binder.
     */
    NativeTextRecognizer createRecognizer(IObjectWrapper obj, EmptyParcelableAlt config)
            throws RemoteException;
}
