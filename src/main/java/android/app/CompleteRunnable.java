/*
 * Runs on the wrapper's executor and calls the completion listener while holding the wrapper's
 * lock, so cancel cannot clear it mid-call.
 */
package android.app;

final class CompleteRunnable implements Runnable {
  private final CompleteListenerCall mWrapper;
  private final Task mTask;

  CompleteRunnable(CompleteListenerCall wrapper, Task task) {
    mWrapper = wrapper;
    mTask = task;
  }

  @Override
  public final void run() {
    synchronized (mWrapper.mLock) {
      if (mWrapper.mListener != null) {
        mWrapper.mListener.onComplete(mTask);
      }
    }
  }
}
