/*
 * Delivers the task's exception to the failure listener under the wrapper's lock, doing nothing if
 * cancel already cleared it.
 */
package android.app;

final class FailureRunnable implements Runnable {
  private final FailureListenerCall mWrapper;
  private final Task mTask;

  FailureRunnable(FailureListenerCall wrapper, Task task) {
    mWrapper = wrapper;
    mTask = task;
  }

  @Override
  public final void run() {
    synchronized (mWrapper.mLock) {
      if (mWrapper.mListener != null) {
        mWrapper.mListener.onFailure(mTask.getException());
      }
    }
  }
}
