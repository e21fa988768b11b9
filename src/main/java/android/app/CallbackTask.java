package android.app;

/**
 * Runnable that reads the dispatcher's items only when run, not when built, and hands them to the
 * load callback.
 */
final class CallbackTask implements Runnable {
    private final ContainerStore dispatcher;
    private final LoadCallback callback;

    CallbackTask(ContainerStore dispatcher, LoadCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onLoaded(dispatcher.getItems());
    }
}
