/*
 * Timber tree that sends logs to the GDPR crash-log use case: INFO and WARN become plain log lines
 * with an optional stack trace, ERROR and ASSERT become recorded exceptions with priority, tag and
 * message keys, and every other priority is ignored.
 */
package crashlog

import android.util.Log
import gdpr.GdprCrashlogUseCase
import timber.log.Timber

class CrashlogTree(
    private val gdprCrashlogUseCase: GdprCrashlogUseCase
) : Timber.Tree() {

    private fun logToCrashlytics(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        gdprCrashlogUseCase.setInt(key = "priority", value = priority)
        // A null tag is stored as UNKNOWN_TAG, so the tag key is always written.
        gdprCrashlogUseCase.setString(key = "tag", value = tag ?: "UNKNOWN_TAG")
        gdprCrashlogUseCase.setString(key = "message", value = message)
        // If no throwable was given, a new Exception carrying the message is recorded, so every
        // error still shows up as an exception.
        gdprCrashlogUseCase.recordException(throwable ?: Exception(message))
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.INFO,
            Log.WARN -> {
                gdprCrashlogUseCase.log(message)
                t?.let { gdprCrashlogUseCase.log(it.stackTraceToString()) }
            }
            Log.ERROR,
            Log.ASSERT -> logToCrashlytics(priority, tag, message, t)
        }
    }

    private companion object
}
