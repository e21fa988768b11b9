/*
 * Turns a finished task's Bundle result into the router's response by handing it, with the owning
 * router, to MessageRouter.handleBundle.
 */
package android.app;

import android.os.Bundle;

import java.io.IOException;

final class BundleResponseHandler implements ResponseHandler {
  private final MessageRouter owner;

  BundleResponseHandler(MessageRouter messageRouter) {
    owner = messageRouter;
  }

  @Override
  public final Object onEvent(Task task) throws Exception {
    // A task failure of type IOException is rethrown by getResult; the cast assumes the result is
    // a Bundle.
    Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
    return MessageRouter.handleBundle(owner, bundle);
  }

}
