/*
 * Runs each submitted task by posting it to a handler built for the given looper, so tasks run on
 * that looper's thread in the order they were posted.
 */
package android.app;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor
  implements Executor
{
  private final Handler handler;
  
  public HandlerExecutor(Looper looper)
  {
    this.handler = new LooperHandler(looper);
  }
  
  @Override
  public void execute(Runnable runnable)
  {
    this.handler.post(runnable);
  }
}
