/*
 * Base for a typed API call. Subclasses implement runMethod, which receives the client and the
 * task source to complete with a ResultT. features is always null and exempt is always false.
 */
package android.app;

import android.os.RemoteException;

public abstract class TypedApiMethod<A extends Api.AnyClient, ResultT> {

  /**
   * Features required for this method.
   */
  private final NamedVersion[] features = null;

  private final boolean exempt;

  @Deprecated
  public TypedApiMethod() {
    exempt = false;
  }

  protected abstract void runMethod(A options, TaskCompletionSource<ResultT> task)
      throws RemoteException;

  public final NamedVersion[] getFeatures() {
    return features;
  }

  public boolean isExempt() {
    return exempt;
  }
}
