/*
 * Declares the text recognition calls, recognizeText and release, that NativeTextRecognizerProxy
 * turns into binder transactions.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface for native text recognizer.
 */
public interface NativeTextRecognizer extends IInterface {
    TextDetectionResult[] recognizeText(IObjectWrapper obj, FrameMetadataParcel frame, RectHolder target)
            throws RemoteException;

    void release() throws RemoteException;
}
