/*
 * Client side of the recognizer creator interface: it sends both arguments in one binder
 * transaction and turns the returned binder into a NativeTextRecognizer.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeTextRecognizerCreatorProxy extends RemoteInterfaceProxy implements NativeTextRecognizerCreator {
    NativeTextRecognizerCreatorProxy(IBinder target) {
        super(target, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizerCreator");
    }

    @Override
    public final NativeTextRecognizer createRecognizer(IObjectWrapper obj, EmptyParcelableAlt config)
            throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeInterface(parcel, obj);
        ParcelUtils.writeParcelable(parcel, config);
        // Transaction code 1 and the argument order must match the remote side; transactForReply
        // recycles the request parcel.
        Parcel reply = transactForReply(1, parcel);
        IBinder binder = reply.readStrongBinder();
        NativeTextRecognizer recognizer;
        if (binder == null) {
            recognizer = null;
        } else {
            // A binder in this same process returns its local object, which is used directly;
            // otherwise calls go through a new proxy.
            IInterface queried = binder.queryLocalInterface("com.google.android.gms.vision.text.internal.client.INativeTextRecognizer");
            recognizer = (queried instanceof NativeTextRecognizer)
                    ? (NativeTextRecognizer) queried
                    : new NativeTextRecognizerProxy(binder);
        }
        reply.recycle();
        return recognizer;
    }
}
