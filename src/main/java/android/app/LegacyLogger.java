/*
 * Deprecated logger contract: warning and error messages plus a log-level query.
 */
package android.app;

@Deprecated
public interface LegacyLogger {

	@Deprecated
	void logWarning(String message);

	@Deprecated
	void logError(String message);

	@Deprecated
	int getLogLevel();
}
