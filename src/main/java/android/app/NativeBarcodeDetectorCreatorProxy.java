/*
 * Client binder proxy for a detector-creator service. Its one call sends a wrapped object and
 * detector options as transaction 1 and turns the binder in the reply into an
 * INativeBarcodeDetector.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeBarcodeDetectorCreatorProxy extends BinderProxyBase implements INativeBarcodeDetectorCreator {
    NativeBarcodeDetectorCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator");
    }

    @Override
    public final INativeBarcodeDetector newBarcodeDetector(IObjectWrapper wrapper, BarcodeDetectorOptions options) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        // The wrapper is written before the options; the remote side must read them in that order.
        ParcelUtils.writeInterface(data, wrapper);
        ParcelUtils.writeParcelable(data, options);
        Parcel reply = transactAndRead(1, data);
        IBinder binder = reply.readStrongBinder();
        INativeBarcodeDetector detector;
        // A null binder in the reply gives a null detector instead of an exception.
        if (binder == null) {
            detector = null;
        } else {
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            // An object in the same process is used directly. Otherwise the binder is wrapped in a
            // NativeBarcodeDetectorProxy proxy.
            detector = iface instanceof INativeBarcodeDetector ? (INativeBarcodeDetector) iface : new NativeBarcodeDetectorProxy(binder);
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return detector;
    }
}
