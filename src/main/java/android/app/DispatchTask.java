package android.app;

import java.util.List;

/**
 * Runnable that fixes the item list and timestamp when it is built, then passes both to the
 * dispatcher's dispatch method on whichever thread runs it.
 */
final class DispatchTask implements Runnable {
    private final ContainerStore dispatcher;
    private final List items;
    private final long timestamp;

    DispatchTask(ContainerStore dispatcher, List items, long timestamp) {
        this.dispatcher = dispatcher;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        dispatcher.dispatch(this.items, this.timestamp);
    }
}
