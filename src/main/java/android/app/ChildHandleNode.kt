/*
 * Links a child job to job: invoking the node calls the child's parentCancelled, and
 * childCancelled passes the child's cause on to job.
 */
@file:Suppress("DEPRECATION_ERROR")

package android.app

class ChildHandleNode(
    parent: JobSupport,
    @JvmField val childJob: ChildJob
) : JobNode<JobSupport>(parent), ChildHandle {

    override fun invoke(cause: Throwable?) {
        childJob.parentCancelled(job)
    }

    override fun childCancelled(cause: Throwable): Boolean =
        job.childCancelled(cause)

    override fun toString(): String = "ChildHandle[$childJob]"
}
