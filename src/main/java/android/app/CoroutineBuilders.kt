/*
 * Builds and starts the Job behind launch by merging the scope's context with the given one and
 * picking a coroutine class by start mode.
 */
@file:OptIn(InternalCoroutinesApi::class)

package android.app

import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

internal object CoroutineBuilders {

    fun startCoroutine(receiver: CoroutineScope,
                       context: CoroutineContext, start: CoroutineStart,
                       block: suspend CoroutineScope.() -> Unit): Job {
        val newContext = newCoroutineContext(receiver, context)
        // A lazy start gets LazyCoroutine, which also receives the block; any other mode starts an
        // already active Coroutine.
        val coroutine = if (start.isLazy) LazyCoroutine(newContext, block) else Coroutine(newContext, active = true)
        coroutine.startWith(start, coroutine, block)
        return coroutine
    }
}
