package android.app;

/**
 * Holds one result, which can only be written through the setter.
 */
public class ResultHolder<T extends Result> {

    private T result;

    public void setResult(T result) {
        this.result = result;
    }
}
