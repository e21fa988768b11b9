/*
 * Stores one result through setResult; Callback receives a holder with a status code.
 */
package android.app;

public class ResultHolder<T extends Result> {
    public interface Callback {
        void deliver(ResultHolder holder, int statusCode);
    }

    private T result;

    public void setResult(T result) {
        this.result = result;
    }
}
