// Stand-in for the binder proxy of Play services' INativeBarcodeDetector (obfuscated buv); compile-only.
package android.app;

import android.os.IBinder;

public final class buv extends BinderProxyBase implements btv {
    buv(IBinder binder) {
        super(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
    }
}
