/*
 * Runs a single process-wide countdown on an RxJava interval and reports to a CountdownListener
 * once per second. The subscription is held in a companion field. Starting a new countdown
 * therefore disposes the previous one first.
 */
package android.app

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CountdownTimer {

    companion object {
        private var timer: Disposable? = null

        /**
         * True when the zero-based interval tick is the last one. With element 3, ticks 0, 1 and 2
         * are emitted, and takeUntil completes right after tick 2.
         */
        fun isNextValue(emitterValue: Int, expectedNextValue: Int) =
                emitterValue + 1 == expectedNextValue

        fun disposeTimer(timer: Disposable? = CountdownTimer.timer) {
            timer?.dispose()
        }

        fun startCountdown(element: Int,
                           countdownListener: CountdownListener?,
                           subscribeOn : Scheduler = Schedulers.computation(),
                           observeOn : Scheduler = AndroidSchedulers.mainThread()) {

            disposeTimer()

            var countDownValue = element

            // The starting value is reported at once, before the first one-second tick.
            countdownListener?.onTick(countDownValue)

            val countDownObservable: Observable<Long> =
                    Observable.interval(1, TimeUnit.SECONDS, subscribeOn)
                            .observeOn(observeOn)

            val countdown = countDownObservable.map { timeValue ->
                timeValue.toInt()
            }.takeUntil { emitterValue ->
                isNextValue(emitterValue, element)
            }.doOnNext {
                // Example: with element 3, the listener gets 3 immediately, then 2, 1 and 0, then
                // onCountdownFinished.
                --countDownValue
                countdownListener?.onTick(countDownValue)
            }.doOnComplete {
                countdownListener?.onCountdownFinished()
                timer?.dispose()
            }.doAfterTerminate {
                timer?.dispose()
            }.subscribe()

            // The field is assigned after subscribe, so calling disposeTimer with no argument
            // cancels this countdown.
            timer = countdown
        }
    }
}
