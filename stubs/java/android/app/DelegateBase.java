// Stand-in for the crash kit's (Fabric) PriorityTask: a task's priority, dependencies and
// completion state, which PriorityThreadPool's queue reads.
package android.app;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DelegateBase implements Dependent<Completable>, Prioritized, Completable {
    private final List<Completable> dependencies = new CopyOnWriteArrayList<>();
    private volatile boolean finished;
    private volatile Throwable error;

    public static boolean isProperDelegate(Object object) {
        return object instanceof Dependent && object instanceof Prioritized && object instanceof Completable;
    }

    @Override
    public void addDependency(Completable task) {
        dependencies.add(task);
    }

    @Override
    public Collection<Completable> getDependencies() {
        return Collections.unmodifiableCollection(dependencies);
    }

    @Override
    public boolean areDependenciesMet() {
        for (Completable task : getDependencies()) {
            if (!task.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public int compareTo(Object other) {
        return Priority.compare(this, other);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void setError(Throwable error) {
        this.error = error;
    }
}
