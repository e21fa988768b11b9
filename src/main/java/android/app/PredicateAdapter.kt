/*
 * Adapts a Kotlin lambda to an RxJava Predicate by delegating test to it.
 */
package android.app

import io.reactivex.functions.Predicate

@JvmSuppressWildcards
class PredicateAdapter<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean = function(t)
}
