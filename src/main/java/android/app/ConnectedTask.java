/*
 * State task that, when run, reports a received bundle to the owning client's callbacks, passing
 * null.
 */
package android.app;

final class ConnectedTask extends StateTask {

  private final ClientConnector owner;

  ConnectedTask(ClientConnector owner, ConnectionState connectionState) {
    super(connectionState);
    this.owner = owner;
  }

  @Override
  public final void performAction() {
    owner.client.callbacks.onBundleReceived(null);
  }
}
