/*
 * Lets an executor fetch a Worker's status: call returns worker.getStatus(), passing on anything
 * it throws.
 */
package android.app;

import java.util.concurrent.Callable;

final class StatusCallable implements Callable {
	private final Worker worker;
    
    StatusCallable(final Worker worker) {
        this.worker = worker;
    }
    
    @Override
    public final Object call() throws Exception {
        return this.worker.getStatus();
    }
}
