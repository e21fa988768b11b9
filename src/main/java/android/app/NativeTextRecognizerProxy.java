/*
 * Client side of NativeTextRecognizer that turns each method into a binder transaction through the
 * RemoteInterfaceProxy helpers.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeTextRecognizerProxy extends RemoteInterfaceProxy implements NativeTextRecognizer {
    NativeTextRecognizerProxy(IBinder target) {
        super(target, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizer");
    }

    @Override
    public final TextDetectionResult[] recognizeText(IObjectWrapper obj, FrameMetadataParcel frame, RectHolder target)
            throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeInterface(parcel, obj);
        ParcelUtils.writeParcelable(parcel, frame);
        ParcelUtils.writeParcelable(parcel, target);
        // Code 3 and the argument order of image wrapper, frame metadata and target rect must
        // match the remote side.
        Parcel reply = transactForReply(3, parcel);
        TextDetectionResult[] results = reply.createTypedArray(TextDetectionResult.CREATOR);
        reply.recycle();
        return results;
    }

    @Override
    public final void release() throws RemoteException {
        // Code 2 carries only the interface token and waits for the remote side to report any
        // exception.
        transactOneWay(2, createRequestParcel());
    }
}
