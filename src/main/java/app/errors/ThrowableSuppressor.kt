package app.errors

import app.platform.ExceptionSuppressor

/**
 * Adds suppressed exception into a throwable instance.
 */
open class ThrowableSuppressor : ExceptionSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when exception and cause are the
        // same instance.
        cause.addSuppressed(exception)
    }
}
