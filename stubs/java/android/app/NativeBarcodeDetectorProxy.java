// Stand-in for the binder proxy of Play services' INativeBarcodeDetector; compile-only.
package android.app;

import android.os.IBinder;

public final class NativeBarcodeDetectorProxy extends BinderProxyBase implements INativeBarcodeDetector {
    NativeBarcodeDetectorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
    }
}
