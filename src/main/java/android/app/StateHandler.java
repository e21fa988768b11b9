/*
 * Runs ConnectionStateManager's posted work on its looper: message 1 carries a StateTask checked
 * against the current state, message 2 carries an exception to rethrow, and any other id is only
 * logged.
 */
package android.app;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class StateHandler extends DelegatingHandler {

    private final ConnectionStateManager manager;

    StateHandler(ConnectionStateManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ((StateTask) message.obj).runIfCurrent(manager);
                return;
            case 2:
                // Rethrowing here makes an exception reported from another thread surface on the
                // looper thread.
                throw ((RuntimeException) message.obj);
            default:
                int i = message.what;
                Log.w("GACStateManager",
                        new StringBuilder(31).append("Unknown message id: ").append(i).toString());
                return;
        }
    }
}
