/*
 * Base logger that filters by level: each helper passes its fixed level, and the abstract log
 * method runs only when the configured level is at or below that level.
 */
package logger

import org.koin.core.logger.Level

abstract class AbstractLogger(
    val level: Level
) {
    private fun shouldLog(level: Level) = this.level <= level
    private fun logIfEnabled(level: Level, msg: String) {
        if (shouldLog(level)) {
            log(level, msg)
        }
    }

    fun debug(msg: String) = logIfEnabled(Level.DEBUG, msg)

    fun error(msg: String) = logIfEnabled(Level.ERROR, msg)

    fun info(msg: String) = logIfEnabled(Level.INFO, msg)

    fun isEnabled(lvl: Level) = level <= lvl

    /**
     * The level is checked before the lambda runs, so the message is built only when logging is
     * enabled; logIfEnabled then applies the same check a second time.
     */
    fun logLazy(lvl: Level, msg: () -> String) {
        if (isEnabled(lvl)) {
            logIfEnabled(lvl, msg())
        }
    }

    abstract fun log(level: Level, msg: String)
}
