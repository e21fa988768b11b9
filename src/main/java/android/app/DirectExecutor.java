/*
 * Executes each command immediately on the calling thread, with no queuing or thread switch.
 */
package android.app;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
  @Override
  public final void execute(Runnable command) {
    command.run();
  }
}
