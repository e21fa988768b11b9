// Stand-in for Google Analytics' internal worker (play-services-analytics-impl); compile-only.
package android.app;

public class Worker {
    private Object result;
    private Object status;

    public Object getResult() {
        return result;
    }

    public Object getStatus() {
        return status;
    }
}
