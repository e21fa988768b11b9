package android.app;

/**
 * Pairs a listener registration method with its matching unregistration method.
 */
public final class ServiceBinding {
  public final ListenerApiMethod<Api.ApiOptions, ?> registrar;
  public final BooleanListenerMethod<Api.ApiOptions, ?> unregistrar;

  /**
   * Kept as a pair so a later unregister can find, by listener key, the method that undoes the
   * registration.
   */
  public ServiceBinding(
      ListenerApiMethod<Api.ApiOptions, ?> registrar,
      BooleanListenerMethod<Api.ApiOptions, ?> unregistrar) {
    this.registrar = registrar;
    this.unregistrar = unregistrar;
  }
}
