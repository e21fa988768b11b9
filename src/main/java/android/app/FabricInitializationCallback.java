/*
 * Callback that receives either a result or an exception; EMPTY is a shared instance whose two
 * methods do nothing, for callers that want no notification.
 */
package android.app;

public interface FabricInitializationCallback<T> {
    FabricInitializationCallback EMPTY = new EmptyCallback();

    void onSuccess(T result);

    void onFailure(Exception exception);

    public static class EmptyCallback implements FabricInitializationCallback<Object> {
        /**
         * Private, so instances come only from inside the interface, such as EMPTY.
         */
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
