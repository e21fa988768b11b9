/*
 * Lets an executor fetch a Worker's result: call returns worker.getResult(), passing on anything
 * it throws.
 */
package android.app;

import java.util.concurrent.Callable;

final class ResultCallable implements Callable {
	private final Worker worker;
    
    ResultCallable(final Worker worker) {
        this.worker = worker;
    }
    
    @Override
    public final Object call() throws Exception {
        return this.worker.getResult();
    }
}
