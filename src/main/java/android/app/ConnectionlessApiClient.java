package android.app;

import android.os.Looper;

/**
 * Client for APIs that work without a connection. Calls are forwarded to the wrapped
 * {@link GoogleApi}.
 *
 * @param <O> The options supplied for API.
 */
public final class ConnectionlessApiClient<O> extends UnsupportedClient {
  /** Client used to execute requests. */
  private final GoogleApi<O> client;

  /**
   * The message goes to the superclass; the methods below cover what a connectionless client
   * handles.
   */
  public ConnectionlessApiClient(GoogleApi<O> client) {
    super("Method is not supported by connectionless client. APIs supporting connectionless client"
        + " must not call this method.");
    this.client = client;
  }

  /**
   * Execute becomes a write on the wrapped client and enqueue a read.
   */
  @Override
  public final <A extends Api.AnyClient, R extends Result,
      T extends ApiOperations.Operation<R, A>> T enqueue(T operation) {
    return this.client.doRead(operation);
  }

  @Override
  public final <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>> T
      execute(T operation) {
    return this.client.doWrite(operation);
  }

  /**
   * Registration is a no-op, so transformed results are never bound to this client.
   */
  @Override
  public final void registerCallbacks(TransformedResultImpl resultImpl) {}

  @Override
  public final void unregisterCallbacks(TransformedResultImpl resultImpl) {}

  @Override
  public final Looper getLooper() {
    return this.client.getLooper();
  }
}
