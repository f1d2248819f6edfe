/*
 * Lets only one thread at a time call process. The caller that moves the work counter from 0 to 1
 * processes its item directly. Concurrent callers queue their items and raise the counter, and the
 * caller whose increment takes it from 0 to 1 drains the queue. A false result from process
 * cancels the consumer, after which accept drops every item. clear and drain share the queue lock.
 */
package queue2

import atomic.AtomicCounter
import queue.Queue

abstract class QueuedConsumer<T : Any>(
    private val queue: Queue<T>
) : ClearableConsumer<T> {
    @Volatile
    private var cancelled = false

    private val workInProgress = AtomicCounter()

    override fun accept(t: T) {
        if (cancelled) {
            return
        }

        if (workInProgress.compareAndSet(0, 1)) {
            if (!process(t)) {
                cancelled = true
                return
            }

            if (workInProgress.addAndGet(-1) == 0) {
                return
            }
        } else {
            synchronized(queue) {
                queue.offer(t)
            }

            if (workInProgress.addAndGet(1) > 1) {
                return
            }
        }

        // Queued items are pending and no other call is draining them
        drain()
    }

    override fun clear() {
        synchronized(queue) {
            queue.clear()
        }
    }

    private fun drain() {
        var missed = 1

        while (true) {
            val item: T?
            val empty = synchronized(queue) {
                val isEmpty = queue.isEmpty()
                item = if (isEmpty) null else queue.poll()
                return@synchronized isEmpty
            }
            if (empty) {
                // This subtracts the increments already accounted for, and a nonzero result means
                // more arrived, so the queue is checked again. Example: with the counter at 3 and
                // missed at 1, missed becomes 2 and the loop retries, then 2 − 2 = 0 returns.
                missed = workInProgress.addAndGet(-missed)
                if (missed != 0) {
                    continue
                }
                return
            }
            if (!process(item as T)) {
                cancelled = true
                return
            }
        }
    }

    abstract fun process(element: T): Boolean
}
