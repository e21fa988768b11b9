// Stands in for kotlinx.coroutines' internal CompletedExceptionally and Result.toState of an older version.
package android.app

import kotlin.Result

class CompletedExceptionally(@JvmField val cause: Throwable) {
    override fun toString(): String = "CompletedExceptionally[$cause]"
}

fun <T> Result<T>.toState(): Any? = fold({ it }, { CompletedExceptionally(it) })
