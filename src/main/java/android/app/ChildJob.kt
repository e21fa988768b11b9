package android.app

import kotlinx.coroutines.Job

/**
 * Interface allowing a parent job to cancel a child.
 */
@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
public interface ChildJob : Job {
    /**
     * Invoked when the given [parentJob] is cancelled.
     * @param parentJob the parent job that invoked this method.
     */
    public fun parentCancelled(parentJob: ParentJob)
}
