package android.app;

import android.os.Looper;
import android.os.Message;

/**
 * A utility to handle invoking callbacks.
 *
 * @param <L> A listener type.
 */
public final class ListenerHolder<L> {

  /**
   * Key equality uses the identity of the listener plus the type string.
   */
  private final Key<L> key;
  /**
   * Volatile so a clear() on any thread is seen by dispatch() on the looper thread.
   */
  private volatile L listener;
  private final NotifyHandler handler;

  ListenerHolder(Looper looper, L listener, String type) {
    this.handler = new NotifyHandler(looper);
    this.listener = Preconditions.checkNotNull(listener, "Listener must not be null");
    // The type must be non-empty, and the key holds the same listener instance this holder wraps.
    this.key = new Key<L>(listener, Preconditions.checkNotEmpty(type));
  }

  /**
   * Posts the notifier to the looper thread, where it is run against the listener.
   */
  public final void notifyListener(Notifier<? super L> notifier) {
    Preconditions.checkNotNull(notifier, "Notifier must not be null");
    // Message code 1 must match the check in NotifyHandler.handleMessage.
    Message message = handler.obtainMessage(1, notifier);
    handler.sendMessage(message);
  }

  final void dispatch(Notifier<? super L> notifier) {
    // Read once into a local so a concurrent clear() cannot null it between the check and the
    // call.
    L listener = this.listener;
    if (listener == null) {
      notifier.onNotifyFailed();
    } else {
      try {
        notifier.notifyListener(listener);
      } catch (RuntimeException re) {
        notifier.onNotifyFailed();
        throw re;
      }
    }
  }

  /**
   * Clears the listener referenced by this holder; later notifications report failure.
   */
  public final void clear() {
    this.listener = null;
  }

  /**
   * Gets the key which uniquely identifies the listener and its listener type.
   */
  public final Key<L> getKey() {
    return this.key;
  }

  /**
   * A key used to determine uniqueness and look up listener registrations.
   *
   * @param <L> A listener type.
   */
  public static final class Key<L> {

    private final L listener;
    private final String type;

    Key(L listener, String type) {
      this.listener = listener;
      this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Key)) {
        return false;
      }
      Key code = (Key) o;

      // Listeners are compared by reference, so two equal but distinct listeners get different
      // keys.
      return listener == code.listener && type.equals(code.type);
    }

    @Override
    public final int hashCode() {
      // identityHashCode agrees with the reference comparison in equals.
      return System.identityHashCode(listener) * 31 + type.hashCode();
    }
  }

  /**
   * A notifier intended to invoke methods on listeners.
   *
   * @param <L> A listener type.
   */
  public interface Notifier<L> {

    /**
     * Called on listeners.
     */
    void notifyListener(L listener);

    /**
     * Called when the listener is no longer available or notifying it failed.
     */
    void onNotifyFailed();
  }

  final class NotifyHandler extends DelegatingHandler {

    public NotifyHandler(Looper looper) {
      super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
      // Only messages posted by notifyListener are accepted here.
      Preconditions.checkArgument(message.what == 1);

      // The unchecked cast relies on notifyListener having posted a Notifier for L.
      dispatch((Notifier<? super L>) message.obj);
    }
  }
}
