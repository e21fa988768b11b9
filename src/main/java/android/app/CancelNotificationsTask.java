/*
 * Runnable that asks the owner's availability checker to cancel availability error notifications;
 * it runs in the background when a connection finishes.
 */
package android.app;

final class CancelNotificationsTask implements Runnable {
    private final ClientConnecting owner;

    CancelNotificationsTask(ClientConnecting connecting) {
        this.owner = connecting;
    }

    @Override
    public final void run() {
        owner.availabilityChecker.cancelAvailabilityErrorNotifications(owner.mContext);
    }
}
