/*
 * One-method callback that receives a Throwable through handleError.
 */
package android.app;

public interface ThrowableHandler {
	void handleError(Throwable thr);
}
