/*
 * Acts as a ThrowableHandler that reacts to any error by calling the controller's onError,
 * ignoring the throwable's details.
 */
package android.app;

final class ErrorHandler implements ThrowableHandler {
    private final Controller controller;
    
    ErrorHandler(final Controller controller) {
        this.controller = controller;
    }
    
    @Override
    public final void handleError(final Throwable t) {
        this.controller.onError();
    }
}
