package android.app;

/** Disconnects the connection held by the owner's callback. */
final class DisconnectTask implements Runnable {
  /**
   * Holds the owner whose callback's connection run() disconnects.
   */
  private final HandlerPostCallback owner;

  DisconnectTask(HandlerPostCallback owner) {
    this.owner = owner;
  }

  /**
   * Reaches through the owner's callback, so both must be set before this runs.
   */
  @Override
  public final void run() {
    owner.callback.connection.disconnect();
  }
}
