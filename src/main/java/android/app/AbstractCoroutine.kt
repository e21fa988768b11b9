@file:OptIn(InternalCoroutinesApi::class)

package android.app

import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Abstract base class for implementation of coroutines in coroutine builders.
 */
abstract class AbstractCoroutine<in T> constructor(
    @JvmField protected val parentContext: CoroutineContext,
    active: Boolean
) : JobSupport(active), Job, Continuation<T>, CoroutineScope {

    /**
     * The context of this coroutine that includes this coroutine as a [Job].
     */
    final override val context: CoroutineContext = parentContext + this

    /**
     * The context of this coroutine that includes this coroutine as a [Job].
     */
    override val coroutineContext: CoroutineContext get() = context

    override val isActive: Boolean get() = super.isActive

    /** @suppress **/
    public final fun initParentJob() {
        // This links to the Job in parentContext, if any, so that parent and child see each
        // other's cancellation.
        @Suppress("DEPRECATION")
        initParentJobInternal(parentContext[Job])
    }

    internal final override fun onStartInternal() {
        onStart()
    }

    /**
     * Resume mode passed on when this coroutine is resumed.
     */
    open val defaultResumeMode: Int get() = 0

    override fun nameString(): String {
        // Without a CoroutineName this falls back to the job's name. With the name io, the result
        // is "io": followed by that base string.
        val coroutineName = context.coroutineName ?: return super.nameString()
        return "\"$coroutineName\":${super.nameString()}"
    }

    /**
     * Called when this job completes exceptionally.
     */
    protected open fun onCancellation(cause: Throwable) {}

    /**
     * Called when this job completes with a value.
     */
    protected open fun onCompleted(value: T) {}

    /**
     * Called from [onStartInternal].
     */
    protected open fun onStart() {}

    override fun onCancelling(cause: Throwable?) {}

    @Suppress("UNCHECKED_CAST")
    internal override fun onCompletionInternal(state: Any?, mode: Int, suppressed: Boolean) {
        // An exceptional completion is reported with its cause. Any other state is the result,
        // cast to T without a check.
        if (state is CompletedExceptionally) {
            onCancellation(state.cause)
        } else {
            onCompleted(state as T)
        }
    }

    /**
     * @suppress **Internal implementation**
     */
    final override fun resumeWith(result: Result<T>) {
        // The result is turned into a job state and completes the job with defaultResumeMode.
        makeCompletingOnce(result.toState(), defaultResumeMode)
    }

    /** @suppress **/
    internal final override fun handleException(exception: Throwable) {
        // The exception goes to parentContext, not to the context that contains this job.
        handleCoroutineException(parentContext, exception, this)
    }

    /**
     * Initializes the parent job and starts [block] with the given [start] strategy and [receiver].
     */
    fun <R> startWith(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        // The parent must be attached before block runs, so that a parent cancellation reaches it.
        initParentJob()
        start(block, receiver, this)
    }
}
