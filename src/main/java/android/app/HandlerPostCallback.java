/*
 * When the service client reports ready, posts a DisconnectTask wrapping this callback to the
 * owning manager's handler.
 */
package android.app;

final class HandlerPostCallback implements ServiceClient.ReadyCallback {

    final GoogleApiManager.ClientConnection callback;

    HandlerPostCallback(GoogleApiManager.ClientConnection callback) {
        this.callback = callback;
    }

    @Override
    public final void onReady() {
        callback.owner.handler.post(new DisconnectTask(this));
    }
}
