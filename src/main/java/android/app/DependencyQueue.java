/*
 * Priority-ordered blocking queue that hands out only tasks whose dependencies are met. peek, poll
 * and take route through takeNextReady, which pulls the head from the priority heap and, when it
 * is not ready, moves it to the delayed list and tries again. promoteReady moves delayed tasks
 * back into the heap once they are ready, so it must be called after dependencies complete. Size,
 * array, drain, contains and removal methods cover both the heap and the delayed list under one
 * lock.
 */
package android.app;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * No comparator is given, so the heap orders elements by their own compareTo, which Prioritized
 * supplies.
 */
public class DependencyQueue<E extends Dependent & Completable & Prioritized> extends PriorityBlockingQueue {
    // Tasks whose dependencies are not met yet wait here until promoted
    final Queue<E> delayed = new LinkedList();
    /**
     * Guards the delayed list and compound operations spanning both stores; the heap also keeps
     * its own internal lock.
     */
    private final ReentrantLock lock = new ReentrantLock();

    public Object peek() {
        return peekReady();
    }

    public Object poll() {
        return pollReady();
    }

    public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
        return pollReadyTimeout(timeout, unit);
    }

    public Object take() throws InterruptedException {
        return takeReady();
    }

    public E takeReady() throws InterruptedException {
        return takeNextReady(0, (Long) null, (TimeUnit) null);
    }

    public E peekReady() {
        try {
            return takeNextReady(1, (Long) null, (TimeUnit) null);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public E pollReadyTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        return takeNextReady(3, Long.valueOf(timeout), unit);
    }

    public E pollReady() {
        try {
            return takeNextReady(2, (Long) null, (TimeUnit) null);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public int size() {
        int delayedSize;
        int queuedSize;
        try {
            this.lock.lock();
            delayedSize = delayed.size();
            queuedSize = super.size();
        } finally {
            this.lock.unlock();
        }
        return delayedSize + queuedSize;
    }

    public Object[] toArray(Object[] c) {
        try {
            this.lock.lock();
            // Only the component type of c is used; the result is built fresh with heap entries
            // first, then delayed ones, and c itself is not filled.
            Object[] empty = (Object[]) Array.newInstance(c.getClass().getComponentType(), 0);
            return concatArrays(super.toArray(empty), delayed.toArray(empty));
        } finally {
            this.lock.unlock();
        }
    }

    public Object[] toArray() {
        try {
            lock.lock();
            return concatArrays(super.toArray(), delayed.toArray());
        } finally {
            this.lock.unlock();
        }
    }

    public int drainTo(Collection c) {
        int count;
        try {
            this.lock.lock();
            // Delayed tasks are drained as well, ready or not, and are counted before being moved.
            count = super.drainTo(c) + delayed.size();
            while (!delayed.isEmpty()) {
                c.add(delayed.poll());
            }
        } finally {
            this.lock.unlock();
        }
        return count;
    }

    public int drainTo(Collection c, int maxElements) {
        int n;
        try {
            this.lock.lock();
            n = super.drainTo(c, maxElements);
            // The heap is drained first and delayed tasks fill any remaining room; e.g. 3 in the
            // heap with maxElements 5 takes 2 delayed tasks.
            while (!delayed.isEmpty() && n < maxElements) {
                c.add(delayed.poll());
                n++;
            }
        } finally {
            this.lock.unlock();
        }
        return n;
    }

    public boolean contains(Object o) {
        try {
            this.lock.lock();
            return super.contains(o) || delayed.contains(o);
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        try {
            this.lock.lock();
            delayed.clear();
            super.clear();
        } finally {
            this.lock.unlock();
        }
    }

    public boolean remove(Object o) {
        try {
            this.lock.lock();
            return super.remove(o) || delayed.remove(o);
        } finally {
            lock.unlock();
        }
    }

    public boolean removeAll(Collection c) {
        try {
            this.lock.lock();
            // Non-short-circuit | makes both stores remove their matches.
            return super.removeAll(c) | delayed.removeAll(c);
        } finally {
            this.lock.unlock();
        }
    }

    // mode: 0 take, 1 peek, 2 poll, 3 timed poll
    E pollByMode(int mode, Long timeout, TimeUnit unit) throws InterruptedException {
        switch (mode) {
            case 0:
                return (E) super.take();
            case 1:
                return (E) super.peek();
            case 2:
                return (E) super.poll();
            case 3:
                return (E) super.poll(timeout.longValue(), unit);
            default:
                return null;
        }
    }

    /**
     * A peek leaves the head in the heap, so it is removed here; otherwise the same unready head
     * would be peeked again forever.
     */
    boolean requeue(int mode, E toRequeue) {
        try {
            this.lock.lock();
            if (mode == 1) {
                super.remove(toRequeue);
            }
            return delayed.offer(toRequeue);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Loops until it gets a ready task or null. A take blocks again after parking an unready head,
     * and a timed poll restarts its full timeout on each pass.
     */
    E takeNextReady(int mode, Long timeout, TimeUnit unit) throws InterruptedException {
        while (true) {
            E task = pollByMode(mode, timeout, unit);
            if (task == null || isReady(task)) {
                return task;
            }
            requeue(mode, task);
        }
    }

    boolean isReady(E e) {
        return e.areDependenciesMet();
    }

    public void promoteReady() {
        try {
            this.lock.lock();
            Iterator<E> iter = this.delayed.iterator();
            while (iter.hasNext()) {
                E task = iter.next();
                if (isReady(task)) {
                    // Back into the heap, so a blocked take can now receive it.
                    super.offer(task);
                    iter.remove();
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    <T> T[] concatArrays(T[] array1, T[] array2) {
        int size1 = array1.length;
        int size2 = array2.length;
        // The result's element type follows array1's component type.
        T[] result = (T[]) Array.newInstance(array1.getClass().getComponentType(), size1 + size2);
        System.arraycopy(array1, 0, result, 0, size1);
        System.arraycopy(array2, 0, result, size1, size2);
        return result;
    }
}
