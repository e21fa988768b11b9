package android.app;

public interface euj<T> {
    /**
     * Shared callback that ignores both outcomes; the private constructor permits no other
     * instances.
     */
    euj EMPTY = new EmptyCallback();

    void onSuccess(T result);

    void onFailure(Exception exception);

    public static class EmptyCallback implements euj<Object> {
        private EmptyCallback() {
        }

        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onFailure(Exception exception) {
        }
    }
}
