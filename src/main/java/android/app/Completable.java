/*
 * Contract for work that records its finished state and its error.
 */
package android.app;

public interface Completable {
    boolean isFinished();

    void setError(Throwable th);

    void setFinished(boolean z);
}
