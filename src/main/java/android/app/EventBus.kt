/*
 * Process-wide publish-subscribe over a single PublishSubject. observe filters events by class,
 * and a subscriber gets only events posted after it subscribes.
 */
package android.app

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventBus {

    private val eventSubject = PublishSubject.create<Any>()

    fun post(event: Any) {
        eventSubject.onNext(event)
    }

    fun <T> observe(eventType: Class<T>): Observable<T> {
        return eventSubject.ofType(eventType)
    }
}
