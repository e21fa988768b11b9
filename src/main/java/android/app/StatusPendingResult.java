package android.app;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result whose failed result is the status itself.
 */
public class StatusPendingResult extends BasePendingResult {

  public StatusPendingResult(GoogleApiClient client) {
    super(client);
  }

  /**
   * The failure result is the Status itself, so callers get the failure code directly.
   */
  @Override
  public Result createFailedResult(Status status) {
    return status;
  }
}
