/*
 * FutureTask that forwards dependency, priority, completion and comparison calls to a delegate
 * object. The delegate is the wrapped callable or runnable itself when
 * DelegateBase.isProperDelegate accepts it, otherwise a new DelegateBase, so dependencies and
 * state added through this task live on that delegate.
 */
package android.app;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Dependent<Completable>, Prioritized, Completable {
    final Object delegate;

    public PriorityFutureTask(Callable<V> c) {
        super(c);
        this.delegate = wrapDelegate(c);
    }

    public PriorityFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        this.delegate = wrapDelegate(runnable);
    }

    /**
     * The argument passed on is the other queued task itself, not its delegate.
     */
    public int compareTo(Object another) {
        return ((Prioritized) getDelegate()).compareTo(another);
    }

    public void addDependency(Completable completable) {
        ((Dependent) ((Prioritized) getDelegate())).addDependency(completable);
    }

    public Collection<Completable> getDependencies() {
        return ((Dependent) ((Prioritized) getDelegate())).getDependencies();
    }

    public boolean areDependenciesMet() {
        return ((Dependent) ((Prioritized) getDelegate())).areDependenciesMet();
    }

    public Priority getPriority() {
        return ((Prioritized) getDelegate()).getPriority();
    }

    public void setFinished(boolean finished) {
        ((Completable) ((Prioritized) getDelegate())).setFinished(finished);
    }

    public boolean isFinished() {
        return ((Completable) ((Prioritized) getDelegate())).isFinished();
    }

    public void setError(Throwable error) {
        ((Completable) ((Prioritized) getDelegate())).setError(error);
    }

    public <T extends Dependent<Completable> & Prioritized & Completable> T getDelegate() {
        return (T) this.delegate;
    }

    /**
     * Each forwarding method casts the delegate to the interface it needs, so a delegate lacking
     * one fails with ClassCastException at that call.
     */
    protected <T extends Dependent<Completable> & Prioritized & Completable> T wrapDelegate(Object task) {
        if (DelegateBase.isProperDelegate(task)) {
            return (T) task;
        }
        return (T) new DelegateBase();
    }
}
