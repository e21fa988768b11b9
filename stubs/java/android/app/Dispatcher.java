// Stand-in for Play services' measurement network-change receiver (zzfa: tells the upload controller when connectivity returns); compile-only, no receiver is registered.
package android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Dispatcher extends BroadcastReceiver {
    final UploadController target;
    private boolean registered;

    Dispatcher(UploadController target) {
        this.target = target;
    }

    public void register() {
        registered = true;
    }

    public void unregister() {
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
