/*
 * Callback that receives a pending result; the implementations shown drop it from tracking.
 */
package android.app;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface ResultRemovalListener {
  void onRemoved(BasePendingResult<?> result);
}
