package android.app;

/**
 * Receives a Throwable to handle.
 */
public interface ErrorHandler2 {
	void handleError(Throwable thr);
}
