/*
 * Logger set to Level.NONE whose log method ignores every message.
 */
package logger

import org.koin.core.logger.Level

class SilentLogger : AbstractLogger(level = Level.NONE) {
    override fun log(level: Level, msg: String) = Unit
}
