/*
 * Response handler that ignores the task and always returns null.
 */
package android.app;

final class NullResponseHandler implements ResponseHandler {
  @Override
  public final Object onEvent(Task task) throws Exception {
    return null;
  }

  NullResponseHandler(MessageRouter messageRouter) {
  }
}
