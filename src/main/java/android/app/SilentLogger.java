/*
 * Logger that drops all errors and warnings while reporting a fixed log level of 2.
 */
package android.app;

final class SilentLogger implements LegacyLogger {
    private int logLevel = 2;

    @Override
    public final int getLogLevel() {
        return this.logLevel;
    }

    @Override
    public final void logError(String str) {
    }

    @Override
    public final void logWarning(String str) {
    }
}
