/*
 * A GoogleApiClient in which each overridden method throws UnsupportedOperationException carrying
 * the message given at construction. Any attempt to connect, disconnect, query state, register
 * listeners or dump fails at once.
 */
package android.app;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class UnsupportedClient extends GoogleApiClient {

  /**
   * Message for every exception thrown here. It is not checked for null, and a null message gives
   * exceptions with no message.
   */
  private final String message;

  public UnsupportedClient(String message) {
    this.message = message;
  }

  @Override
  public void connect() {
    throw new UnsupportedOperationException(message);
  }

  @Override
  public void disconnect() {
    throw new UnsupportedOperationException(message);
  }

  /**
   * Even state queries throw rather than return false, so callers cannot use this client to test
   * connectivity.
   */
  @Override
  public boolean isConnected() {
    throw new UnsupportedOperationException(message);
  }

  @Override
  public boolean isConnecting() {
    throw new UnsupportedOperationException(message);
  }

  @Override
  public void registerConnectionFailedListener(
      GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    throw new UnsupportedOperationException(message);
  }

  @Override
  public void unregisterConnectionFailedListener(
      GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    throw new UnsupportedOperationException(message);
  }

  @Override
  public void dump(
      String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] strings) {
    throw new UnsupportedOperationException(message);
  }
}
