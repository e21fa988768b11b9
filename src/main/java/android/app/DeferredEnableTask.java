/*
 * Stores an enabled flag so that, when run, the task passes it to the dispatcher's target as a
 * network state change.
 */
package android.app;

/**
 * Passes the enabled flag to the dispatcher's target.
 */
final class DeferredEnableTask implements Runnable {
  private final boolean enabled;
  private final Dispatcher dispatcher;

  DeferredEnableTask(final Dispatcher dispatcher, boolean enabled) {
    this.dispatcher = dispatcher;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    dispatcher.target.onNetworkStateChanged(enabled);
  }
}
