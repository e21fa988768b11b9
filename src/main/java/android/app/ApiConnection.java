package android.app;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A connection to an API.
 */
public interface ApiConnection {
  /**
   * Returns {@code true} if connected to a service, {@code false} otherwise.
   */
  boolean isConnected();

  /**
   * Returns {@code true} if currently connecting, {@code false} otherwise.
   */
  boolean isConnecting();

  /**
   * Starts establishing a connection to the API.
   */
  void connect();

  /**
   * Suspends the connection; disconnect is declared separately below.
   */
  void suspend();

  /**
   * Disconnects the connection to this client.
   */
  void disconnect();

  /**
   * Dumps the state of this client.
   *
   * @param prefix the prefix to prepend to output lines
   * @param fd the file descriptor
   * @param writer the print writer to print to
   * @param args the optional arguments
   */
  void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

  /**
   * Executes an API operation.
   *
   * @return the supplied operation.
   */
  <A extends Api.AnyClient, R extends Result, T extends ApiOperations.Operation<R, A>> T execute(
      T operation);

  /**
   * Enqueues an API operation.
   *
   * @return the supplied operation.
   */
  <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>> T enqueue(
      T operation);
}
