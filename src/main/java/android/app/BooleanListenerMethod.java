package android.app;

import android.os.RemoteException;

/**
 * Keeps only the listener key, not the holder, so it cannot clear the listener.
 */
public abstract class BooleanListenerMethod<A extends Api.AnyClient, L> {

  private final ListenerHolder.Key<L> key;

  protected BooleanListenerMethod(ListenerHolder.Key<L> key) {
    this.key = key;
  }

  /**
   * Method invoked to setup my method in an implementation specific manner.
   */
  protected abstract void runMethod(A options, TaskCompletionSource<Boolean> task)
      throws RemoteException;

  public ListenerHolder.Key<L> getListenerKey() {
    return key;
  }
}
