/*
 * Completes a task source from a status: with the given result on success, otherwise with an
 * ApiException wrapping the status. completeWithStatus passes a null result. Both setters throw if
 * the task has already completed.
 */
package android.app;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class TaskApiCalls {

  public static void completeWithStatus(Status status, TaskCompletionSource<Void> taskCompletionSource) {
    completeWithResult(status, null, taskCompletionSource);
  }

  public static <TResult> void completeWithResult(Status status, TResult result, TaskCompletionSource<TResult> taskCompletionSource) {
    if (status.isSuccess()) {
      taskCompletionSource.setResult(result);
    } else {
      taskCompletionSource.setException(new ApiException(status));
    }
  }
}
