// Stand-in for Play services' com.google.android.gms.common.api.internal.zacm, the handler of a
// TransformedResultImpl: message 0 carries the next PendingResult, message 1 a RuntimeException thrown
// by the transform, rethrown on the handler's thread.
package android.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class TransformHandler extends Handler {
    TransformHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.d("TransformedResultImpl", "transform finished: " + msg.obj);
                break;
            case 1:
                RuntimeException e = (RuntimeException) msg.obj;
                throw e;
            default:
                Log.e("TransformedResultImpl", "TransformationResultHandler received unknown message type: " + msg.what);
        }
    }
}
