/*
 * Contract for a task that collects dependencies and reports whether they are met.
 */
package android.app;

import java.util.Collection;

public interface Dependent<T> {
    void addDependency(T t);

    boolean areDependenciesMet();

    Collection<T> getDependencies();
}
