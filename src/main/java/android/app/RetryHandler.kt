/*
 * Names a function that turns a stream of errors into a stream of retry signals.
 */
package android.app

import io.reactivex.Observable
import io.reactivex.functions.Function

interface RetryHandler : Function<Observable<Throwable>, Observable<*>>
