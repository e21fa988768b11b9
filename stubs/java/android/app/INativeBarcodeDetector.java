// Stand-in for Play services' INativeBarcodeDetector binder interface; no detector
// service exists here, compile-only.
package android.app;

import android.os.IInterface;

public interface INativeBarcodeDetector extends IInterface {
}
