/*
 * Thread-safe Long counter with an atomic add-then-read, plain reads, and set, which overwrites
 * the value unconditionally.
 */
package atomic

import java.util.concurrent.atomic.AtomicLong

class AtomicLongCounter(initial: Long = 0) {
    private val value = AtomicLong(initial)

    fun addAndGet(delta: Long): Long {
        return value.addAndGet(delta)
    }

    fun get(): Long = value.get()

    fun set(newValue: Long) = value.set(newValue)
}
