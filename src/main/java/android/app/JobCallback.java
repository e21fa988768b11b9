/*
 * Callbacks a job host invokes when an intent arrives, when a job id is asked to stop, and when a
 * job finishes.
 */
package android.app;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    void onStartIntent(Intent intent);

    boolean onStopJob(int jobId);

    void onJobCompleted(JobParameters jobParameters, boolean needsReschedule);
}
