/*
 * State task that, when run, reports a connection suspension with cause 1 to its ClientConnector.
 */
package android.app;

final class ConnectionSuspendedTask extends StateTask {

  private final ClientConnector owner;

  ConnectionSuspendedTask(ClientConnector owner, ConnectionState connectionState) {
    super(connectionState);
    this.owner = owner;
  }

  @Override
  public final void performAction() {
    owner.onConnectionSuspended(1);
  }
}
