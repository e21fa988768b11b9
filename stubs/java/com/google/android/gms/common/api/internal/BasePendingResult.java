// Stand-in for Play services' com.google.android.gms.common.api.internal.BasePendingResult: a
// PendingResult that a call completes once with setResult (or a failure Status), delivering it to a
// callback on the client's looper and to anyone waiting in await.
package com.google.android.gms.common.api.internal;

import android.app.GoogleApiClient;
import android.app.PendingResult;
import android.app.Result;
import android.app.ResultCallback;
import android.app.ResultRemovalListener;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    /** Set while a transform runs, as in the real class (zadb). */
    public static final ThreadLocal<Boolean> aPL = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    private final Object lock = new Object();
    private final CountDownLatch latch = new CountDownLatch(1);
    private final ArrayList<PendingResult.StatusCallback> statusListeners = new ArrayList<>();
    private final Handler handler;
    private ResultCallback<? super R> callback;
    private ResultRemovalListener removalListener;
    private R result;
    private Status status;
    private volatile boolean consumed;
    private boolean canceled;

    protected BasePendingResult() {
        this(Looper.getMainLooper());
    }

    protected BasePendingResult(Looper looper) {
        this.handler = new Handler(looper);
    }

    protected BasePendingResult(GoogleApiClient client) {
        this(client != null ? client.getLooper() : Looper.getMainLooper());
    }

    protected abstract R createFailedResult(Status status);

    public final boolean isReady() {
        return latch.getCount() == 0;
    }

    public final void setResult(R result) {
        synchronized (lock) {
            // A second result is silently dropped here; the library class throws
            // IllegalStateException when a result is set twice, unless the call was canceled.
            if (isReady() || canceled) {
                return;
            }
            this.result = result;
            this.status = result.getStatus();
            latch.countDown();
            deliver();
        }
    }

    /** Completes with a failure result unless a result is already set. */
    public final void forceFailureUnlessReady(Status status) {
        synchronized (lock) {
            if (!isReady()) {
                setResult(createFailedResult(status));
            }
        }
    }

    public final void setFailedResult(Status status) {
        forceFailureUnlessReady(status);
    }

    private void deliver() {
        final ResultCallback<? super R> cb = callback;
        final R r = result;
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onResult(r);
                }
            });
        }
        for (PendingResult.StatusCallback listener : statusListeners) {
            listener.onStatusReceived(status);
        }
        statusListeners.clear();
    }

    public final void addStatusListener(PendingResult.StatusCallback listener) {
        synchronized (lock) {
            if (isReady()) {
                listener.onStatusReceived(status);
            } else {
                statusListeners.add(listener);
            }
        }
    }

    @Override
    public void setStatusCallback(PendingResult.StatusCallback listener) {
        addStatusListener(listener);
    }

    /** Registers the listener told when this result leaves its tracker (zaa). */
    public final void do__5(ResultRemovalListener listener) {
        this.removalListener = listener;
    }

    @Override
    public final void setResultCallback(ResultCallback<? super R> callback) {
        // Unlike the library class, this stub does not throw IllegalStateException when the result
        // has already been consumed.
        synchronized (lock) {
            if (callback == null) {
                this.callback = null;
                return;
            }
            if (canceled) {
                return;
            }
            this.callback = callback;
            if (isReady()) {
                deliver();
            }
        }
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            if (canceled || consumed || isReady()) {
                return;
            }
            canceled = true;
            callback = null;
            result = createFailedResult(Status.RESULT_CANCELED);
            status = result.getStatus();
            latch.countDown();
            deliver();
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public final R await() {
        // This stub lets await run on the main thread and after the result has been consumed,
        // while the library class throws IllegalStateException in both cases.
        try {
            latch.await();
        } catch (InterruptedException e) {
            forceFailureUnlessReady(Status.RESULT_INTERRUPTED);
        }
        return get();
    }

    @Override
    public final R await(long time, TimeUnit unit) {
        try {
            if (!latch.await(time, unit)) {
                forceFailureUnlessReady(Status.RESULT_TIMEOUT);
            }
        } catch (InterruptedException e) {
            forceFailureUnlessReady(Status.RESULT_INTERRUPTED);
        }
        return get();
    }

    private R get() {
        synchronized (lock) {
            consumed = true;
            ResultRemovalListener listener = removalListener;
            if (listener != null) {
                listener.onRemoved(this);
            }
            return result;
        }
    }

    // generated names the decompiled internals call

    /** setResult. */
    public final void do__4(R result) {
        setResult(result);
    }

    /** forceFailureUnlessReady. */
    public final void try_(Status status) {
        forceFailureUnlessReady(status);
    }

    /** isReady. */
    public final boolean gn() {
        return isReady();
    }

    /** Cancels a result nobody will consume any more, and says whether it is canceled. */
    public final boolean yN() {
        synchronized (lock) {
            if (callback == null && !consumed) {
                cancel();
            }
            return isCanceled();
        }
    }
}
