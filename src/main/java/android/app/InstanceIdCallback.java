package android.app;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Passes an event on to the owning FirebaseInstanceId while its code is enabled.
 */
public final class InstanceIdCallback implements ResultCallback2 {
  private final FirebaseInstanceId.Code instanceIdCode;

  public InstanceIdCallback(FirebaseInstanceId.Code instanceIdCode) {
    this.instanceIdCode = instanceIdCode;
  }

  @Override
  public final void onEvent(CallbackPayload payload) {
    FirebaseInstanceId.Code instanceId = this.instanceIdCode;
    // Holding the code's lock keeps the enabled check and the call together against other holders
    // of that lock.
    synchronized (instanceId) {
      if (instanceId.isEnabled()) {
        FirebaseInstanceId.if__2(instanceId.this$0);
      }
    }
  }
}
