// Stands in for kotlinx.coroutines' internal newCoroutineContext, handleCoroutineException and coroutineName of an older version.
@file:OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)

package android.app

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import java.util.concurrent.CancellationException

fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)

/** A failure goes to the parent job of [context] if there is one (it learns of it as the failed job's parent), else to the handler. */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable, caller: Job?) {
    if (exception is CancellationException || context[Job].let { it != null && it !== caller }) return
    kotlinx.coroutines.handleCoroutineException(context, exception)
}

val CoroutineContext.coroutineName: String? get() = this[CoroutineName]?.name
