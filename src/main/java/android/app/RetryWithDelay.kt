/*
 * Decides, for each error in a retry stream, whether to try again after a fixed delay. apply pairs
 * each incoming error with an attempt number from 1 to maxRetries + 1. shouldRetry rethrows any
 * error that is not one of the three network or timeout types, or whose number passes maxRetries,
 * and that ends the stream. Otherwise delayNextRetry emits a timer on the given scheduler, which
 * signals the next try.
 */
package android.app

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetryWithDelay(
    private val maxRetries: Int,
    private val retryDelay: Long,
    private val timeUnit: TimeUnit,
    private val scheduler: Scheduler = Schedulers.computation()
) : RetryHandler {

    private val retryableExceptions =
        arrayListOf(SocketTimeoutException::class, SocketException::class, TimeoutException::class)

    private var attemptCount = 0

    override fun apply(attempts: Observable<Throwable>): Observable<*> {
        return attempts
            .zipWith(Observable.range(1, maxRetries + 1), shouldRetry())
            .flatMap { delayNextRetry(it) }
    }

    private fun shouldRetry(): BiFunction<Throwable, Int, Int> =
        BiFunction { e, i ->
            if (retryableExceptions.none { it.java.isInstance(e) } || i > maxRetries) {
                throw e
            }
            i
        }

    private fun delayNextRetry(i: Int): Observable<Long> {
        attemptCount = i
        return Observable.timer(retryDelay, timeUnit, scheduler)
    }
}
