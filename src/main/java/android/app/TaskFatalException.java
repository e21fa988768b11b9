/*
 * Unchecked marker exception that PrioritizedTask also sends to the default uncaught handler.
 */
package android.app;

final class TaskFatalException extends RuntimeException {
    public TaskFatalException() {
    }
}
