package android.app

import android.app.Scheduler

/**
 * Supplies one scheduler for I/O work and one for the main thread.
 */
interface SchedulerProvider2 {
    fun ioScheduler(): Scheduler
    fun mainScheduler(): Scheduler
}
