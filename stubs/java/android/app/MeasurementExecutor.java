// Stand-in for Google Analytics' internal measurement service (play-services-analytics-impl): runs
// posted work on one background thread and reports the screen size. It sends nothing anywhere.
package android.app;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementExecutor {
    private final Context context;
    private ExecutorService executorService;
    public final List<PayloadHandler> handlers = new CopyOnWriteArrayList<>();
    volatile Thread.UncaughtExceptionHandler exceptionHandler;

    public MeasurementExecutor(Context context) {
        this.context = context;
    }

    public synchronized void submit(Runnable runnable) {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(runnable);
    }

    public Size getScreenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /** The payload went through every handler; nothing further is kept. */
    static void completePayload(MeasurementExecutor executor, MeasurementPayload payload) {
    }

    /** The executor side that a job future reports failures to. */
    static final class Factory {
        final MeasurementExecutor executor;

        Factory(MeasurementExecutor executor) {
            this.executor = executor;
        }
    }
}
