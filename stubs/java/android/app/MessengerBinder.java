// Stand-in for Firebase's EnhancedIntentService binder (com.google.firebase.iid.zzf): the local binder that
// the in-tree EnhancedIntentServiceConnection hands queued broadcasts to; the service handles each intent,
// then the broadcast is finished.
package android.app;

import android.content.Intent;
import android.os.Binder;

public class MessengerBinder extends Binder {
    public interface IntentHandler {
        void handleIntent(Intent intent);
    }

    private final IntentHandler handler;

    public MessengerBinder(IntentHandler handler) {
        this.handler = handler;
    }

    void enqueue(PendingBroadcast broadcast) {
        try {
            handler.handleIntent(broadcast.intent);
        } finally {
            broadcast.finish();
        }
    }
}
