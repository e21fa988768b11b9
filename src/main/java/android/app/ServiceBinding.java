package android.app;

/**
 * Pairs a listener registration method with its matching unregistration method.
 */
public final class ServiceBinding {
  public final ListenerApiMethod<Api.AnyClient, ?> registrar;
  public final BooleanListenerMethod<Api.AnyClient, ?> unregistrar;

  /**
   * Kept as a pair so a later unregister can find, by listener key, the method that undoes the
   * registration.
   */
  public ServiceBinding(
      ListenerApiMethod<Api.AnyClient, ?> registrar,
      BooleanListenerMethod<Api.AnyClient, ?> unregistrar) {
    this.registrar = registrar;
    this.unregistrar = unregistrar;
  }
}
