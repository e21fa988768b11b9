// Stand-in for the Play services tasks listener call that tells an OnCanceledListener of a canceled task.
package android.app;

import java.util.concurrent.Executor;

final class CanceledListenerCall<TResult> implements TaskListener<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnCanceledListener listener;

    CanceledListenerCall(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (!task.isCanceled()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                OnCanceledListener l;
                synchronized (lock) {
                    l = listener;
                }
                if (l != null) {
                    l.onCanceled();
                }
            }
        });
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
