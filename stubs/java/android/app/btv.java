// Stand-in for Play services' INativeBarcodeDetector binder interface (obfuscated btv); no detector
// service exists here, compile-only.
package android.app;

import android.os.IInterface;

public interface btv extends IInterface {
}
