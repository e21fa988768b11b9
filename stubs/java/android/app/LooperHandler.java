// Stand-in for Play services' com.google.android.gms.internal.common.zzi, the Handler base the
// decompiled internals in android.app call LooperHandler: a Handler bound to the given looper.
package android.app;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
