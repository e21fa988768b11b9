package android.app;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Callbacks for the sign in coordinator.
 */
public interface SignInCallbacks {
  /**
   * Successful response back.
   */
  void onSuccess(IAccountAccessor accountAccessor, Set<Scope> scopes);

  /**
   * Failed response back.
   */
  void onError(ConnectionResult result);
}
