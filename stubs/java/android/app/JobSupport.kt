// Stands in for kotlinx.coroutines' internal JobSupport of an older version: the Job state of a coroutine, completed once.
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("DEPRECATION_ERROR")

package android.app

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.SelectClause0
import java.util.concurrent.CancellationException

open class JobSupport(active: Boolean) : Job, ParentJob {
    private var started = active
    private var completed = false
    private var state: Any? = null
    // Completion signal for join and completion handlers; made a child of the parent job, if any.
    private var done: CompletableJob = Job()

    final override val key: CoroutineContext.Key<*> get() = Job
    override val isActive: Boolean get() = synchronized(this) { started && !completed }
    override val isCompleted: Boolean get() = synchronized(this) { completed }
    override val isCancelled: Boolean get() = synchronized(this) { state is CompletedExceptionally }
    override val children: Sequence<Job> get() = done.children
    override val onJoin: SelectClause0 get() = done.onJoin

    fun initParentJobInternal(parent: Job?) {
        if (parent != null) done = Job(parent)
    }

    override fun start(): Boolean {
        synchronized(this) { if (started || completed) return false; started = true }
        onStartInternal()
        return true
    }

    override fun getCancellationException(): CancellationException {
        val cause = (state as? CompletedExceptionally)?.cause
        return cause as? CancellationException ?: CancellationException("$this: ${cause ?: "not cancelled"}").apply { initCause(cause) }
    }

    override fun cancel(cause: CancellationException?) {
        makeCompletingOnce(CompletedExceptionally(cause ?: CancellationException("Job was cancelled")), 0)
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    override fun cancel(cause: Throwable?): Boolean =
        makeCompletingOnce(CompletedExceptionally(cause ?: CancellationException("Job was cancelled")), 0)

    open fun childCancelled(cause: Throwable): Boolean {
        if (cause !is CancellationException) makeCompletingOnce(CompletedExceptionally(cause), 0)
        return true
    }

    /** Completes the job with [proposedUpdate] (a value or a [CompletedExceptionally]); false if it was already complete. */
    fun makeCompletingOnce(proposedUpdate: Any?, mode: Int): Boolean {
        // The job is marked completed and onCompletionInternal runs at once, even while children
        // are still running. kotlinx's JobSupport finishes completing only after its children have
        // completed.
        synchronized(this) { if (completed) return false; completed = true; state = proposedUpdate }
        val cause = (proposedUpdate as? CompletedExceptionally)?.cause
        if (cause != null) onCancelling(cause)
        onCompletionInternal(proposedUpdate, mode, false)
        if (cause == null) done.complete() else done.completeExceptionally(cause)
        if (cause != null && cause !is CancellationException) handleException(cause)
        return true
    }

    override fun attachChild(child: kotlinx.coroutines.ChildJob): kotlinx.coroutines.ChildHandle = done.attachChild(child)
    override suspend fun join() { start(); done.join() }
    override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle = done.invokeOnCompletion(handler)
    override fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle =
        done.invokeOnCompletion(onCancelling, invokeImmediately, handler)

    internal open fun onStartInternal() {}
    open fun onCancelling(cause: Throwable?) {}
    internal open fun onCompletionInternal(state: Any?, mode: Int, suppressed: Boolean) {}
    /**
     * This default rethrows the failure out of makeCompletingOnce, cancel or childCancelled, after
     * the job has already completed. kotlinx's default handling of a job exception ignores it.
     */
    internal open fun handleException(exception: Throwable) { throw exception }
    internal open fun nameString(): String = this::class.java.simpleName
    override fun toString(): String = "${nameString()}@${Integer.toHexString(System.identityHashCode(this))}"
}
