/*
 * Runs doInBackground on a pool thread and delivers its result to onPostExecute or onCancelled on
 * the main looper. execute2 marks the task RUNNING, calls onPreExecute on the caller's thread and
 * hands a FutureTask wrapping the worker to an executor. The worker lowers its thread priority,
 * computes the result and posts it through the shared MainHandler, whose finishTask picks the
 * callback and sets FINISHED. The future's done hook posts a null result when the task was
 * cancelled before the worker ran, so such a task still gets a callback.
 */
package android.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTask<Params, Progress, Result> {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final Executor THREAD_POOL_EXECUTOR;
    private static final MainHandler MAIN_HANDLER;
    private static final int MAXIMUM_POOL_SIZE = ((CPU_COUNT * 2) + 1);
    public static final Executor SERIAL_EXECUTOR;
    private static final BlockingQueue<Runnable> WORK_QUEUE;
    private static final ThreadFactory THREAD_FACTORY;
    /**
     * Written by execute2 on the caller's thread and by finishTask on the main thread; it stays
     * RUNNING until the main-thread callback has run, not just until doInBackground returns.
     */
    private volatile Status2 status = Status2.PENDING;
    /**
     * Set by cancel; finishTask reads it to choose onCancelled over onPostExecute even when a full
     * result was computed.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set once the worker starts, so the done hook posts a result only when the worker never ran
     * and a result is never posted twice.
     */
    private final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final FutureTask<Result> future;
    private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        @Override
        public Result call() throws Exception {
            taskInvoked.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // sendResult posts the value and returns it unchanged, so the future completes with
            // the same result.
            return sendResult(doInBackground(params));
        }
    };
    private static volatile Executor sDefaultExecutor;

    protected abstract Result doInBackground(Params... paramsArr);

    public enum Status2 {
        PENDING,
        RUNNING,
        FINISHED
    }

    static class Code<Data> {
        final Data[] data;
        final BackgroundTask task;

        Code(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;

        private WorkerCallable() {
        }
    }

    static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        // what == 1 delivers the result, what == 2 delivers progress values
        @Override
        public void handleMessage(Message msg) {
            Code obj = (Code) msg.obj;
            switch (msg.what) {
                case 1:
                    obj.task.finishTask(obj.data[0]);
                    return;
                case 2:
                    obj.task.onProgressUpdate(obj.data);
                    return;
                default:
                    return;
            }
        }
    }

    static class SerialExecutor implements Executor {
        Runnable active;
        final LinkedList<Runnable> tasks = new LinkedList();

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable task) {
            // The wrapper calls scheduleNext in finally, so the next queued task starts even if
            // this one throws; tasks run one at a time in submission order.
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        task.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }

        /**
         * Synchronized with execute so active and tasks change together; an empty list leaves
         * active null, so the next execute restarts the chain.
         */
        protected synchronized void scheduleNext() {
            active = tasks.poll();
            if (active != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    }

    static {
        WORK_QUEUE = new LinkedBlockingQueue(128);
        THREAD_FACTORY = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "AsyncTask #" + this.counter.getAndIncrement());
            }
        };
        // With 4 processors: 5 core threads, 9 at most, idle extras dropped after 1 second.
        // Threads 6 to 9 start only once 128 tasks are waiting, and submissions beyond that with
        // all 9 busy are rejected by ThreadPoolExecutor's default handler.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, WORK_QUEUE, THREAD_FACTORY);
        SERIAL_EXECUTOR = new SerialExecutor();
        MAIN_HANDLER = new MainHandler();
        sDefaultExecutor = SERIAL_EXECUTOR;
    }

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... progressArr) {
    }

    protected void onCancelled() {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    public BackgroundTask() {
        FutureTask futureTask = new FutureTask<Result>(worker) {
            @Override
            protected void done() {
                // Runs on the thread that completed or cancelled the future. A doInBackground
                // exception is rethrown there wrapped in RuntimeException, and no callback is
                // posted.
                try {
                    handleResult(get());
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e2) {
                    throw new RuntimeException("An error occured while executing doInBackground()", e2.getCause());
                } catch (CancellationException e3) {
                    // When cancelled before starting, this posts null, giving onCancelled(null);
                    // when cancelled mid-run, the worker posts its own result once doInBackground
                    // returns.
                    handleResult(null);
                }
            }
        };
        this.future = futureTask;
    }

    // Posts the result only when the worker never ran (e.g. cancelled before start)
    private void handleResult(Result result) {
        if (!taskInvoked.get()) {
            sendResult(result);
        }
    }

    private Result sendResult(Result result) {
        MAIN_HANDLER.obtainMessage(1, new Code(this, result)).sendToTarget();
        return result;
    }

    public final Status2 getStatus() {
        return this.status;
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set first, so any later finishTask picks onCancelled; false is returned if
        // the future already completed or was already cancelled.
        this.cancelled.set(true);
        return this.future.cancel(mayInterruptIfRunning);
    }

    public final BackgroundTask<Params, Progress, Result> execute2(Executor exec, Params... params) {
        // A task runs only once: RUNNING and FINISHED both throw, so running again needs a new
        // instance.
        if (this.status != Status2.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        this.status = Status2.RUNNING;
        onPreExecute();
        // Set before handing the future over, since the worker reads params when it runs.
        this.worker.params = params;
        exec.execute(this.future);
        return this;
    }

    private void finishTask(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        this.status = Status2.FINISHED;
    }
}
