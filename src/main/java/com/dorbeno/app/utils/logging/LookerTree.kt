/*
 * Keeps only Timber's INFO and WARN priorities, maps them to its own Level and hands them to
 * Events.log; all other priorities are dropped without a call.
 */
package com.dorbeno.app.utils.logging

import android.util.Log
import com.dorbeno.app.utils.Events
import timber.log.Timber

/**
 * A [Timber.Tree] implementation that forwards info and warning logs as [Events].
 */
class LookerTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val level = when (priority) {
            Log.INFO -> Level.INFO
            Log.WARN -> Level.WARN
            else -> null
        }
        level?.let { logEvent(it, message, t) }
    }

    /**
     * The tag is not forwarded; message and backstack stay null when no throwable came with the
     * log.
     */
    private fun logEvent(level: Level, message: String, e: Throwable?) =
        Events.log(
            message,
            level,
            message = e?.message,
            backstack = e?.stackTraceToString()
        )

    enum class Level {
        INFO, WARN
    }
}
