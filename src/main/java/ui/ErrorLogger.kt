package ui

import timber.log.Timber

/**
 * Log facade of the motion-coach module over Timber: log writes an info line or records the
 * throwable, logError and e record an error.
 */
object ErrorLogger {

    fun log(message: String) = Timber.i(message)

    fun log(throwable: Throwable) = Timber.e(throwable)

    fun logError(message: String) = Timber.e(message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun e(throwable: Throwable) = Timber.e(throwable)
}
