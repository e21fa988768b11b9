package android.app

/**
 * The stream ends once provider reaches event.
 */
fun <T, E> Observable<T>.bindUntilEvent( provider: LifecycleProvider<E>, event: E) : Observable<T> {
    return this@bindUntilEvent.compose(provider.bindUntilEvent(event))
}
