/*
 * Applies a lifecycle provider's bindUntilEvent transformer to an Observable through compose, so
 * the stream ends when the provider emits the given event.
 */
package android.app

import io.reactivex.Observable
import com.trello.rxlifecycle2.LifecycleProvider

fun <T, E> Observable<T>.bindUntilEvent( provider: LifecycleProvider<E>, event: E) : Observable<T> {
    return this@bindUntilEvent.compose(provider.bindUntilEvent(event))
}

// Java-style entry the use cases call: RxLifecycleUtils.bindUntilEvent(observable, provider, event).
object RxLifecycleUtils {
    fun <T, E> bindUntilEvent(observable: Observable<T>, provider: LifecycleProvider<E>, event: E): Observable<T> =
        observable.bindUntilEvent(provider, event)
}
