// Stand-in for Play services' com.google.android.gms.clearcut.internal.IClearcutLoggerService, the binder
// interface ClearcutLoggerClient connects to; no method is called on it here.
package android.app;

import android.os.IInterface;

public interface IClearcutLoggerService extends IInterface {
}
