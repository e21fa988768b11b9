/*
 * Adapts a Kotlin lambda to an RxJava Function; apply just invokes it.
 */
package android.app

import io.reactivex.functions.Function

@JvmSuppressWildcards
class RxFunctionAdapter<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
