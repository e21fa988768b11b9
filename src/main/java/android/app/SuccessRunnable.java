/*
 * Passes the task's result to the success listener under the wrapper's lock. getResult does not
 * throw here, since dispatch happens only for successful tasks.
 */
package android.app;

final class SuccessRunnable implements Runnable {
  private final SuccessListenerCall mWrapper;
  private final Task mTask;

  SuccessRunnable(SuccessListenerCall wrapper, Task task) {
    mWrapper = wrapper;
    mTask = task;
  }

  @Override
  public final void run() {
    synchronized (mWrapper.mLock) {
      if (mWrapper.mListener != null) {
        mWrapper.mListener.onSuccess(mTask.getResult());
      }
    }
  }
}
