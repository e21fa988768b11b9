/*
 * Scheduler thread that drains a shared priority queue. It first takes a permit from the
 * executor's concurrency semaphore, runs tasks until the queue stays empty after an idle wait of
 * up to 30 seconds, then exits. On exit it releases the permit, wakes waiters on threadLock and
 * clears whichever of the executor's worker or network thread references points to it.
 */
package android.app;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

final class SchedulerThread extends Thread {

    private final MeasurementTaskExecutor services;
    private final Object wakeLock;
    private final BlockingQueue<PrioritizedTask<?>> taskQueue;

    public SchedulerThread(MeasurementTaskExecutor scheduler, String name, BlockingQueue queue) {
        this.services = scheduler;
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(queue);
        this.wakeLock = new Object();
        this.taskQueue = queue;
        this.setName(name);
    }

    @Override
    public final void run() {
        int semaphoreAcquired = 0;

        // Acquisition is retried until it succeeds; interrupts are only logged.
        while (semaphoreAcquired == 0) {
            try {
                this.services.concurrencySemaphore.acquire();
                semaphoreAcquired = 1;
            } catch (InterruptedException e) {
                this.onInterrupted(e);
            }
        }

        try {
            // The starting priority is kept so high-priority tasks can run at it.
            int threadPriority = Process.getThreadPriority(Process.myTid());

            while (true) {
                PrioritizedTask<?> task = this.taskQueue.poll();
                if (task != null) {
                    // Normal tasks run at Android priority 10, the background level; high-priority
                    // tasks run at the thread's starting priority.
                    Process.setThreadPriority(task.highPriority ? threadPriority : 10);
                    task.run();
                } else {
                    synchronized (this.wakeLock) {
                        // The queue and the closing flag are checked under wakeLock, the lock
                        // wakeUp notifies on, so the wait is skipped when work is already queued
                        // or the executor is closing.
                        if (this.taskQueue.peek() == null && !this.services.closing) {
                            try {
                                this.wakeLock.wait(30000L);
                            } catch (InterruptedException e) {
                                this.onInterrupted(e);
                            }
                        }
                    }

                    // The thread ends once the queue is still empty after the idle wait.
                    Object lock = this.services.threadLock;
                    // The empty check is made under threadLock, the same lock the finally block
                    // holds while clearing the thread reference.
                    synchronized (lock) {
                        if (this.taskQueue.peek() == null) {
                            return;
                        }
                    }
                }
            }
        } finally {
            // Runs on every exit, including a task exception escaping the loop, so the permit is
            // always given back.
            Object lock = this.services.threadLock;
            synchronized (lock) {
                this.services.concurrencySemaphore.release();
                this.services.threadLock.notifyAll();
                if (this == this.services.workerThread) {
                    this.services.setWorkerThread(null);
                } else if (this == this.services.networkThread) {
                    this.services.setNetworkThread(null);
                } else {
                    this.services.getLogger().getErrorLogger().logPlain("Current scheduler thread is neither worker nor network");
                }
            }

        }
    }

    /**
     * Ends an idle wait early so newly queued work runs without waiting out the 30 seconds.
     */
    public final void wakeUp() {
        synchronized (wakeLock) {
            wakeLock.notifyAll();
        }
    }

    private final void onInterrupted(InterruptedException e) {
        MeasurementLogger logger = services.getLogger();
        PriorityLogger warn = logger.getWarnLogger();
        warn.logOneArg(String.valueOf(getName()).concat(" was interrupted"), e);
    }
}
