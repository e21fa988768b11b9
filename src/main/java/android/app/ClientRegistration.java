package android.app;

/**
 * An operation together with its request id and the client that runs it.
 */
public final class ClientRegistration {
  public final RemoteOperation handler;
  public final int requestId;
  public final GoogleApi<?> client;

  /**
   * Immutable holder keeping an operation together with its request id and client.
   */
  public ClientRegistration(RemoteOperation handler, int requestId, GoogleApi<?> client) {
    this.handler = handler;
    this.requestId = requestId;
    this.client = client;
  }
}
