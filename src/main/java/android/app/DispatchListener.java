/*
 * Listener object bound to the GtmDispatcher that constructs it.
 */
package android.app;

final class DispatchListener implements GtmDispatcherListener {
    private final GtmDispatcher owner;

    DispatchListener(GtmDispatcher owner) {
        this.owner = owner;
    }

}
