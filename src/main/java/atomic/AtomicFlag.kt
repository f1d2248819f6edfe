/*
 * Thread-safe Boolean flag: compareAndSet changes it only if it still holds the expected value, so
 * only one of several racing callers succeeds.
 */
package atomic

import java.util.concurrent.atomic.AtomicBoolean

class AtomicFlag(initial: Boolean = false) {

    private val value = AtomicBoolean(initial)

    fun compareAndSet(expect: Boolean, update: Boolean): Boolean {
        return value.compareAndSet(expect, update)
    }

    fun get(): Boolean = value.get()
}
