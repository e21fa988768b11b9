package android.app;

import android.os.RemoteException;

/**
 * Api method tied to a listener holder, whose key identifies the registration.
 */
public abstract class ListenerApiMethod<A extends Api.AnyClient, L> {

  /**
   * Reference to the caller object storing listeners.
   */
  private final ListenerHolder<L> holder;

  /**
   * Features required for this method.
   */
  private final NamedVersion[] features;

  private final boolean exempt;

  protected ListenerApiMethod(ListenerHolder<L> holder) {
    this.holder = holder;
    // This constructor always leaves features null and exempt false.
    this.features = null;
    this.exempt = false;
  }

  /**
   * Method invoked to setup my method in an implementation specific manner.
   */
  protected abstract void runMethod(A options, TaskCompletionSource<Void> task)
      throws RemoteException;

  public ListenerHolder.Key<L> getListenerKey() {
    return holder.getKey();
  }

  /**
   * Clears the listener.
   */
  public void clearListener() {
    // Affects everyone sharing this holder; its later notifications go to onNotifyFailed.
    holder.clear();
  }

  /**
   * Access the NamedVersion of features for this method.
   */
  public NamedVersion[] getFeatures() {
    return features;
  }

  public final boolean isExempt() {
    return exempt;
  }
}
