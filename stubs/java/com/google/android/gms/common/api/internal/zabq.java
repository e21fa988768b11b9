// Stand-in for Play services' com.google.android.gms.common.api.internal.zabq: a receiver, registered by
// GoogleApiAvailability.registerUpdateListener, that runs its CleanupHook when the Play services
// package is (re)installed.
package com.google.android.gms.common.api.internal;

import android.app.CleanupHook;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class zabq extends BroadcastReceiver {
    private Context context;
    private final CleanupHook hook;

    public zabq(CleanupHook hook) {
        this.hook = hook;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
            hook.cleanUp();
            unregister();
        }
    }

    public synchronized void unregister() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
        context = null;
    }
}
