/*
 * Thread-safe Int counter that supports an atomic add-then-read and a replace that succeeds only
 * when the counter still holds an expected value.
 */
package atomic

import java.util.concurrent.atomic.AtomicInteger

class AtomicCounter(initial: Int = 0) {

    private val value = AtomicInteger(initial)

    fun addAndGet(delta: Int): Int {
        return value.addAndGet(delta)
    }

    fun compareAndSet(expect: Int, update: Int): Boolean {
        return value.compareAndSet(expect, update)
    }
}
