/*
 * Adapts java.util.PriorityQueue to the Queue interface, so poll returns the least element by the
 * comparator, not the oldest one.
 */
package queue

import java.util.PriorityQueue

class OrderedQueue<T>(comparator: Comparator<in T>) : Queue<T> {

    private val queue: PriorityQueue<T> = PriorityQueue(11, comparator)

    override fun clear() = queue.clear()

    override fun isEmpty(): Boolean = queue.isEmpty()

    /**
     * Iteration follows the heap layout, not comparator order.
     */
    override fun iterator(): MutableIterator<T> = queue.iterator()

    override fun offer(element: T) {
        queue.offer(element)
    }

    override fun poll(): T {
        return queue.poll()
    }
}
