package android.app

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Launches a new coroutine and returns a reference to the coroutine as a [Job].
 *
 * The coroutine context is built from this scope and the optional [context]
 * parameter. The coroutine is created with the specified [start] and [block] parameters.
 */
public fun CoroutineScope.launch(context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit) : Job {
    // The scope's context is merged with context, and the returned Job is the coroutine itself.
    return CoroutineBuilders.startCoroutine(this, context, start, block)
}
