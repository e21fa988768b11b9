/*
 * Creates listener holders and tracks them weakly, so release can clear each holder that is still
 * reachable.
 */
package android.app;

import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerRegistry {

  private final Set<ListenerHolder<?>> listeners;

  public ListenerRegistry() {
    // Backed by a WeakHashMap, so holders the caller no longer references leave the set without
    // any release call.
    this.listeners = Collections.newSetFromMap(new WeakHashMap<ListenerHolder<?>, Boolean>());
  }

  public final <L> ListenerHolder<L> register(L listener,
      Looper looper, String listenerType) {
    Preconditions.checkNotNull(listener, "Listener must not be null");
    Preconditions.checkNotNull(looper, "Looper must not be null");
    Preconditions.checkNotNull(listenerType, "Listener type must not be null");
    ListenerHolder<L> holder = new ListenerHolder<L>(looper, listener, listenerType);
    listeners.add(holder);
    return holder;
  }

  /**
   * Clears each holder's listener, so later notifications through it report failure, then forgets
   * every holder.
   */
  public final void release() {
    for (ListenerHolder<?> listener : listeners) {
      listener.clear();
    }
    listeners.clear();
  }
}
