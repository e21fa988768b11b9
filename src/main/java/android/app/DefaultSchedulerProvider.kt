package android.app

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Provides different types of schedulers.
 */
class DefaultSchedulerProvider : SchedulerProvider {
    override val ioScheduler: Scheduler
        get() = Schedulers.io()

    override val mainScheduler: Scheduler
            get() = AndroidSchedulers.mainThread()

    /**
     * Applies Android schedulers for Observables.
     */
    companion object {
        fun <T> applySchedulers(): ObservableTransformer<T, T> {
            // The unchecked cast holds because the transformer never touches items. Erasure lets
            // one shared object serve every T.
            return SchedulersTransformer as ObservableTransformer<T, T>
        }

        private object SchedulersTransformer:
                ObservableTransformer<Any, Any> {
            /**
             * Sets calls to be executed in the IO thread pool and receive call backs in UI thread.
             */
            override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
                // Subscribing and disposing both run on the IO pool. Items are delivered on the
                // Android main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }
    }
}
