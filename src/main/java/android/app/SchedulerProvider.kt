/*
 * Exposes two RxJava schedulers, one named for I/O and one for main-thread work.
 */
package android.app

import io.reactivex.Scheduler

interface SchedulerProvider {
    val ioScheduler: Scheduler
    val mainScheduler: Scheduler
}
