// Stand-in for Play services' INativeBarcodeDetectorCreator binder interface; compile-only.
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface INativeBarcodeDetectorCreator extends IInterface {
    INativeBarcodeDetector newBarcodeDetector(IObjectWrapper wrapper, BarcodeDetectorOptions options) throws RemoteException;
}
