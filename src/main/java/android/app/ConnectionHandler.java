/*
 * Handler on the client's looper that turns the delayed messages scheduled by
 * ClientConnectionManager.onInterrupted into calls. Message 1 ends resuming and reconnects,
 * message 2 retries while resuming, and any other id is only logged.
 */
package android.app;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class ConnectionHandler extends DelegatingHandler {

    private final ClientConnectionManager owner;

    ConnectionHandler(ClientConnectionManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.stopAndReconnect();
                return;
            case 2:
                owner.resume();
                return;
            default:
                int i = msg.what;
                Log.w("GoogleApiClientImpl",
                        new StringBuilder(31).append("Unknown message id: ").append(i).toString());
                return;
        }
    }
}
